/*
 * Marks the named entry as a favorite via the favorites repository.
 */
package app.coroutines

suspend fun MainActivityViewModel.setFav(name: String) {
    favoritesRepository.setFavoriteByName(name)
}
