/*
 * Plays a tick at quiz start only when checkEnabled is true; a null actionHandlers then throws.
 */
package app.viewmodel

internal suspend fun RunQuizFragmentViewModel.runQuizInit(checkEnabled: Boolean) {
    if (checkEnabled) {
        actionHandlers!!.playTick()
    }
}
