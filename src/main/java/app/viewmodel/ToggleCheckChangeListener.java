package app.viewmodel;

import android.widget.CompoundButton;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.ViewModelKt;

/**
 * Saves a switch change through a coroutine in the quiz view model's scope.
 */
public final class ToggleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QuizFragmentViewModel host;

    public ToggleCheckChangeListener(QuizFragmentViewModel host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QuizFragmentViewModel host = this.host;
        // The work is cancelled when the view model is cleared, and the new checked state is
        // passed in as is.
        m_2.k(ViewModelKt.getViewModelScope(host), null, 0, new CustomizeSettingSaver(host, isChecked, null), 3, null);
    }
}
