/*
 * Validator, shared through INSTANCE, that accepts only the integers 0 through 4.
 */
package app.di;

public final class ValidTypeChecker implements IntValidator {
    public static final IntValidator INSTANCE = new ValidTypeChecker();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
