package converter;

import app.model.QuizQuestion;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.util.List;

/**
 * Reads back the questions column of quiz_reviews, the JSON list QuizReviewDao writes with Moshi.
 */
public final class ListConverter {
    public List<QuizQuestion> fromString(String value) {
        // A new Moshi instance and adapter are built on every call.
        JsonAdapter<List<QuizQuestion>> adapter = new Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, QuizQuestion.class));
        try {
            // A JSON null gives null, not an empty list.
            return adapter.fromJson(value);
        } catch (IOException e) {
            // Malformed JSON becomes an unchecked exception, because this method cannot throw
            // IOException.
            throw new IllegalStateException(e);
        }
    }
}
