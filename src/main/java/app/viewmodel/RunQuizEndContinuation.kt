/*
 * Plays the victory effect when the quiz ends; a null actionHandlers throws NullPointerException.
 */
package app.viewmodel

internal suspend fun RunQuizFragmentViewModel.runQuizEnd() {
    actionHandlers!!.playVictory()
}
