/*
 * Lower-cases strings as a one-argument function object. The asciiOnly flag, chosen at
 * construction, decides between changing only A–Z and full lower-casing.
 */
package text;

import functions.Function1Ref;

import runtime.FunctionBase;
import runtime.Intrinsics;

/**
 * Transformation to convert text to lower-case.
 */
public final class LowerCaseTransform extends FunctionBase<String> implements Function1Ref<String, String> {
    public final boolean asciiOnly;

    public LowerCaseTransform(boolean asciiOnly) {
        super(1);
        this.asciiOnly = asciiOnly;
    }

    @Override // functions.Function1Ref
    public final String invoke(String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        if (this.asciiOnly) {
            StringBuilder builder = new StringBuilder(string.length());
            int length = string.length();
            for (int i = 0; i < length; i++) {
                char charAt = string.charAt(i);
                // In ASCII mode only A–Z change, so "ÄB" becomes "Äb"; every other character is
                // copied as is, which keeps the length.
                if ('A' <= charAt && 'Z' >= charAt) {
                    charAt = Character.toLowerCase(charAt);
                }
                builder.append(charAt);
            }
            String sb = builder.toString();
            Intrinsics.checkExpressionValueIsNotNull(sb, "builder.toString()");
            return sb;
        }
        // toLowerCase() without a Locale uses the default locale, so the result can vary with
        // device settings.
        String lowerCase = string.toLowerCase();
        Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
        return lowerCase;
    }
}
