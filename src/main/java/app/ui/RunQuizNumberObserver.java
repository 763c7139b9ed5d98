/*
 * Shows an observed integer in the region slot of the detail binding as its decimal text, so 7
 * becomes "7"; null values are ignored.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.CountryDetailBaseBinding;

public final class RunQuizNumberObserver implements Observer<Integer> {

    public final CountryDetailBaseBinding binding;

        @Override
        public final void onChanged(Integer num) {
            if (num != null) {
                binding.setRegion(String.valueOf(num.intValue()));
                // Applies the binding now rather than on the next frame.
                binding.executePendingBindings();
            }
        }

    public RunQuizNumberObserver(CountryDetailBaseBinding runQuizBinding) {
        this.binding = runQuizBinding;
    }
}
