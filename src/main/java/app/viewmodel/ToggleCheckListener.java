/*
 * Switch listener that launches a new QuizToggleCoroutine for the QuizFragmentViewModel with the
 * new checked state each time the button changes.
 */
package app.viewmodel;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QuizFragmentViewModel host;

    public ToggleCheckListener(QuizFragmentViewModel host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QuizFragmentViewModel host = this.host;
        // Each change starts its own coroutine in viewModelScope, so clearing the view model
        // cancels any that are still running.
        BuildersKt.launch(ViewModelKt.getViewModelScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new QuizToggleCoroutine(host, isChecked).invoke(continuation));
    }
}
