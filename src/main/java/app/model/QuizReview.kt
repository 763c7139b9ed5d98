package app.model

/**
 * A taken quiz, a row of the quiz_reviews table; its questions are stored as JSON.
 */
class QuizReview(
    @JvmField val score: Int,
    @JvmField val type: Int,
    @JvmField val timeTaken: Long,
    @JvmField val numberOfQuestions: Int,
    @JvmField val timePerQuestion: Int,
    @JvmField val numOfQuesAnswered: Int,
    @JvmField val questions: List<QuizQuestion>,
    @JvmField val id: Int,
    @JvmField val date: Long,
)
