package app.ui

import app.repository.Entity
import kotlinx.coroutines.flow.first

/**
 * Derives the list and card flags from one emitted entity list. Card mode needs exactly one
 * result, search mode on and a non-empty query.
 */
suspend fun EntityFragment.updateListState(entities: List<Entity>) {
    val searchMode = feedViewModel.searchModeState.first()
    val searchText = feedViewModel.searchQuery.first()
    val cardSelected = entities.size == 1 && searchMode && searchText.isNotEmpty()
    if (cardSelected) {
        binding.sectionTitle = searchText
    }
    // Thumb is hidden only when entities exist and no single card is selected.
    binding.thumbVisible = !(entities.isNotEmpty() && !cardSelected)
    binding.listVisible = entities.isEmpty()
    binding.cardSelected = cardSelected
}
