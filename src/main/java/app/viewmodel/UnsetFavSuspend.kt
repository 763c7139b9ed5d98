package app.viewmodel

import android.app.Application
import app.repository.EntityRepository

internal object UnsetFavSuspend {
    /**
     * Clears the favourite flag for this name through the application-wide repository instance.
     */
    suspend operator fun invoke(viewModel: QuizReviewDetailFragmentViewModel, name: String) {
        viewModel.getApplication<Application>().let(EntityRepository::getInstance).run {
            unsetFavoriteByName(name)
        }
    }
}
