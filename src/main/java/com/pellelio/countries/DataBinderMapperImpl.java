/*
 * Maps a layout resource id to its generated binding class. getDataBinder first checks that the
 * inflated root view carries the tag expected for that layout, then builds the binding through the
 * matching constructor reference. Layouts not listed yield null. The multi-root overload and the
 * BR-name lookup also return null, and the tag lookup returns 0, whatever their input.
 */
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
        // Each case pairs a layout id with the tag its root must carry, the layout name plus "_0";
        // e.g. fragment_quiz needs a root tagged "layout/fragment_quiz_0" and yields a
        // QuizStartBinding.
        switch (layoutId) {
            // main window
            case R.layout.activity_main: return bind(component, view, "layout/activity_main_0", app.databinding.MainActivityBindingImpl::new);
            case R.layout.report_dialog: return bind(component, view, "layout/report_dialog_0", app.databinding.InputBindingImpl::new);
            case R.layout.dialog_ad: return bind(component, view, "layout/dialog_ad_0", app.databinding.TimerBindingImpl::new);
            // country list
            case R.layout.fragment_entity: return bind(component, view, "layout/fragment_entity_0", app.databinding.AddAppSearchBinding::new);
            case R.layout.list_item_entity: return bind(component, view, "layout/list_item_entity_0", app.databinding.CountryCardBindingImpl::new);
            // favourites and own countries
            case R.layout.fragment_fav: return bind(component, view, "layout/fragment_fav_0", app.databinding.ScrollListSwitchBinding::new);
            case R.layout.fragment_custom_entity: return bind(component, view, "layout/fragment_custom_entity_0", app.databinding.MainBindingImpl::new);
            case R.layout.input_fields: return bind(component, view, "layout/input_fields_0", app.databinding.CountryInfoBindingImpl::new);
            // random country
            case R.layout.fragment_random: return bind(component, view, "layout/fragment_random_0", app.databinding.CardButtonBinding::new);
            // quizzes
            case R.layout.fragment_quiz: return bind(component, view, "layout/fragment_quiz_0", app.databinding.QuizStartBinding::new);
            case R.layout.quiz_preference: return bind(component, view, "layout/quiz_preference_0", app.databinding.SettingsBindingImpl::new);
            case R.layout.fragment_run_quiz: return bind(component, view, "layout/fragment_run_quiz_0", app.databinding.RunQuizBinding::new);
            case R.layout.fragment_post_quiz: return bind(component, view, "layout/fragment_post_quiz_0", app.databinding.QuizResultBinding::new);
            case R.layout.fragment_quiz_review_detail: return bind(component, view, "layout/fragment_quiz_review_detail_0", app.databinding.QuizReviewBinding::new);
            // settings and widget
            default:
                // Any other layout id, including the settings and widget layouts, gets no binding.
                return null;
        }
    }

    /** The binding of a layout whose root carries the tag "layout/<name>_0". */
    private static ViewDataBinding bind(DataBindingComponent component, View view, String tag,
            BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        // A root with another tag or no tag fails with IllegalArgumentException instead of binding
        // fields to the wrong view tree; calling equals on the expected string keeps a null tag
        // from throwing NullPointerException.
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        // The constructor reference gets the component and root view as passed in.
        return binding.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are not mapped here, so every call returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag is resolved to a layout id; every tag gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR id is named; always null.
        return null;
    }
}
