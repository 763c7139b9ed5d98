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
            // favourites and own countries
            // random country
            // quizzes
            case R.layout.fragment_quiz: return bind(component, view, "layout/fragment_quiz_0", app.databinding.QuizStartBinding::new);
            case R.layout.quiz_preference: return bind(component, view, "layout/quiz_preference_0", app.databinding.SettingsBindingImpl::new);
            case R.layout.fragment_run_quiz: return bind(component, view, "layout/fragment_run_quiz_0", app.databinding.RunQuizBinding::new);
            case R.layout.fragment_post_quiz: return bind(component, view, "layout/fragment_post_quiz_0", app.databinding.QuizResultBinding::new);
            case R.layout.fragment_quiz_review_detail: return bind(component, view, "layout/fragment_quiz_review_detail_0", app.databinding.QuizReviewBinding::new);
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
