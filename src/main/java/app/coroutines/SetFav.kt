package app.coroutines

suspend fun MainActivityViewModel.setFav(field: String) {
    // The favorite is identified by this string id.
    favoritesRepository.setFavoriteById(field)
}
