package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.model.QuizReview
import app.repository.Entity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The answers screen of a taken quiz: which of its countries are favourites, and setting or
 * clearing that flag by country name.
 */
class QuizReviewDetailFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Suspends, so callers need a coroutine; both arguments are passed on unchanged.
     */
    suspend fun getFavListForQuestions(favourites: Flow<List<Entity>>, review: QuizReview) =
        FavListForQuestionsSuspend(favourites, review)

    fun setFav(name: String) {
        // Launched in viewModelScope, so the write is cancelled when the view model is cleared,
        // not when the view goes.
        viewModelScope.launch { SetFavSuspend(this@QuizReviewDetailFragmentViewModel, name) }
    }

    fun unsetFav(name: String) {
        viewModelScope.launch { UnsetFavSuspend(this@QuizReviewDetailFragmentViewModel, name) }
    }
}
