/*
 * Appends text, separator and int to the builder, returning all its contents.
 */
package app.runtime;

public final class TextAppender {

    public static String concat(StringBuilder builder, String text, String separator, int value) {
        builder.append(text).append(separator).append(value);
        return builder.toString();
    }
}
