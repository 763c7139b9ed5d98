/*
 * Calls actionHandlers.playWrong only when the flag is true; actionHandlers must be non-null.
 */
package app.viewmodel

private suspend fun RunQuizFragmentViewModel.secondaryInitCoroutine(
    greaterThanOtherOptions: Boolean
) {
    if (greaterThanOtherOptions) {
        actionHandlers!!.playWrong()
    }
}
