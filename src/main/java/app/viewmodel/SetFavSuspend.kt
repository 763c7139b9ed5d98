package app.viewmodel

import android.app.Application
import app.repository.EntityRepository

internal object SetFavSuspend {
    /**
     * Marks the entity with this name as favourite through the application-wide repository instance.
     */
    suspend operator fun invoke(viewModel: QuizReviewDetailFragmentViewModel, name: String) {
        viewModel.getApplication<Application>().let(EntityRepository::getInstance).run {
            setFavoriteByName(name)
        }
    }
}
