/*
 * Runs the given suspending ad block directly in the caller's coroutine.
 */
package app.coroutines

suspend fun showAd(showAdBlock: suspend () -> Unit) {
    showAdBlock.invoke()
}
