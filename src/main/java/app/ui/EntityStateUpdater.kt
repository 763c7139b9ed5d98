package app.ui

import app.repository.Entity
import kotlinx.coroutines.flow.first

/**
 * Derives the list and card flags from one emitted entity list. Card mode needs exactly one
 * result, search mode on and a non-empty query.
 */
suspend fun EntityFragment.EntityStateUpdater(it: List<Entity>) {
    val contextItemSelected = feedViewModel.searchModeState.first()
    val searchText = feedViewModel.searchQuery.first()
    val cardSelected = it.size == 1 && contextItemSelected && searchText.isNotEmpty()
    if (cardSelected) {
        binding.sectionTitle = searchText
    }
    // Thumb is hidden only when entities exist and no single card is selected.
    binding.thumbVisible = !(it.isNotEmpty() && !cardSelected)
    binding.listVisible = it.isEmpty()
    binding.cardSelected = cardSelected
}
