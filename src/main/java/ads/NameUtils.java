package ads;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

/**
 * String and JSON name helpers.
 */
public final class NameUtils {

    /**
     * Joins the text and the number, using the given initial capacity.
     */
    public static String concatWithIndex(int n, String text, int row) {
        // n only sets the builder's starting capacity; the text is not cut or padded to it. For
        // example, text "row" with row 5 gives "row5".
        StringBuilder sb = new StringBuilder(n).append(text).append(row);
        return sb.toString();
    }

    /**
     * Retrieves the string name of the current JSON element.
     *
     * @param jsonReader JSON reader instance.
     */
    public static String readName(JsonReader jsonReader) throws IOException {
        String string = jsonReader.nextName();
        // A null name throws NullPointerException rather than being returned.
        Objects.requireNonNull(string);
        return string;
    }
}
