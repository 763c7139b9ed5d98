package app.viewmodel

import android.app.Application
import app.repository.EntityRepository

internal object UnsetFavSuspend {
    /**
     * Clears the favourite flag for this id through the application-wide repository instance.
     */
    suspend operator fun invoke(viewModel: QuizReviewDetailFragmentViewModel, entityId: String) {
        viewModel.getApplication<Application>().let(EntityRepository::getInstance).run {
            unsetFavoriteByName(entityId)
        }
    }
}
