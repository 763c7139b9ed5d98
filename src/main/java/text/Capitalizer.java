package text;

import runtime.Intrinsics;

import common.TextFlags;

import flags.FlagContext;
import flags.FlagContexts;
import flags.FlagSupplier;

/**
 * Utility for capitalizing the first letter of a string.
 */
public final class Capitalizer implements FlagSupplier {
    public static final Capitalizer INSTANCE = new Capitalizer();

    @Override // flags.FlagSupplier
    public Object get() {
        FlagContext flagContext = FlagContexts.current;
        return TextFlags.INSTANCE.get().value();
    }

    /**
     * Upper-cases the first character if it is an ASCII lower-case letter.
     */
    public static final String capitalize(String s) {
        // An empty string is returned as is, so charAt(0) is never reached on it.
        if (s.length() == 0) {
            return s;
        }
        char first = s.charAt(0);
        // Only ASCII a to z is raised; a string starting with any other character comes back
        // unchanged.
        if ('a' <= first && 'z' >= first) {
            char upperCase = Character.toUpperCase(first);
            String rest = s.substring(1);
            Intrinsics.checkExpressionValueIsNotNull(rest, "(this as java.lang.String).substring(startIndex)");
            // For example, "hello" becomes "H" plus "ello", giving "Hello".
            s = String.valueOf(upperCase) + rest;
        }
        return s;
    }
}
