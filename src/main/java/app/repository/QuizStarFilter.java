/*
 * Quiz source choices. Their ordinals 0, 1 and 2 are the values the quiz source preference stores.
 */
package app.repository;

public enum QuizStarFilter {
    ALL,
    STARRED,
    UNSTARRED;

    private QuizStarFilter() {
    }
}
