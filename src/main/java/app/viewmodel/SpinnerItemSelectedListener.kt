/*
 * Passes spinner selections to a suspend callback launched in the view model's scope, skipping the
 * position given as lastItem.
 */
package app.viewmodel

import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.logging.Logger

class SpinnerItemSelectedListener(
    private val viewModel: QuizFragmentViewModel,
    private val lastItem: Int,
    private val provideCallback: suspend (adapter: Adapter, position: Int)->Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {

        Logger.log("selected called!: $position")

        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch {

            // lastItem is fixed at construction, so with lastItem 2 selecting position 2 never
            // fires the callback, while any other position fires it on every selection.
            if (position != lastItem) {

                Logger.log("Commiting: $position")

                provideCallback(adapterView.adapter, position)


            }
        }


    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
        Logger.log("nothing selected called!")
    }
}
