package app.model;

/**
 * One question of a quiz: its text, the options shown, the index of the right option and the
 * index the user chose (null while unanswered). Moshi stores a review's list of these as JSON.
 */
public final class QuizQuestion {
    public final String text;
    public final String[] options;
    /**
     * Indexes options; as a byte it can reach at most 127.
     */
    public final byte correctIndex;
    /**
     * Boxed and mutable so that null can mean unanswered; QuizSession sets it to null when time
     * runs out.
     */
    public Byte chosenAnswer;

    public QuizQuestion(String text, String[] options, byte correctIndex) {
        this.text = text;
        this.options = options;
        this.correctIndex = correctIndex;
    }
}
