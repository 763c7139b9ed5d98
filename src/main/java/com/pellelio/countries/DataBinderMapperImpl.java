package com.pellelio.countries;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

/**
 * What the data binding compiler generates for the app: for each data-bound layout, the binding
 * class that its root's tag "layout/<name>_0" names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            // main window
            // country list
            case R.layout.fragment_entity: return bind(component, view, "layout/fragment_entity_0", app.databinding.AddAppSearchBinding::new);
            case R.layout.list_item_entity: return bind(component, view, "layout/list_item_entity_0", app.databinding.CountryCardBindingImpl::new);
            // favourites and own countries
            // random country
            // quizzes
            // settings and widget
            default:
                return null;
        }
    }

    /** The binding of a layout whose root carries the tag "layout/<name>_0". */
    private static ViewDataBinding bind(DataBindingComponent component, View view, String tag,
            BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        return binding.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
