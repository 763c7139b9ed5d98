/*
 * Maps each question of a quiz review to whether its answer's entity, in the flow's first emitted
 * list, has position 1.
 */
package app.viewmodel

import app.model.QuizReview
import app.repository.Entity
import app.repository.EntityRepositoryKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal object FavListForQuestionsSuspend {
	suspend operator fun invoke(
		entitiesFlow: Flow<List<Entity>>, entity: QuizReview
	): List<Boolean> = entitiesFlow
		.first()
		.let { currentFavEntityList ->
			entity.questions
				.map {
					EntityRepositoryKt.getQuizAnswer(entity.type, it)
				}
				.map { answer ->
					currentFavEntityList.filter { it.word == answer }
				}.map { currentFavEntity ->
					currentFavEntity[0].position == 1
				}
		}
}
