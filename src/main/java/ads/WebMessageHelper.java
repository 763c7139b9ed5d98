/*
 * Builds JavaScript call strings and passes them to a ScriptRunner to evaluate. It also renders
 * bytes as C-style escaped text and appends arbitrary values to an Appendable. The same class
 * serves as a callback consumer, a context event listener, and a FlagSupplier backed by WebFlags.
 * It has no instance fields, so its several static instances behave alike.
 */
package ads;

import functions.Function1Ref;

import android.content.Context;

import adlog.AdLogger;

import app.di.Callback;
import app.di.CallbackConsumer;
import app.di.ContextEventListener;
import app.di.DefaultHelper;
import app.di.EventPayload;
import app.di.ScriptRunner;

import java.io.IOException;

import common.ByteSequence;
import common.WebFlagValue;
import common.WebFlags;

import org.json.JSONObject;

import flags.FlagContext;
import flags.FlagContexts;
import flags.FlagSupplier;

public class WebMessageHelper
        implements CallbackConsumer, ContextEventListener, FlagSupplier {
        public static final WebMessageHelper INSTANCE = new WebMessageHelper();
        public static final DefaultHelper DEFAULT_HELPER = new DefaultHelper();
        public static final WebMessageHelper SHARED_INSTANCE = new WebMessageHelper();
        public static final WebMessageHelper PRIMARY_INSTANCE = new WebMessageHelper();

    /**
     * Checks that the specified object is not null.
     *
     * @param obj The object to assert non-null
     * @param s The exception message to use if the check fails
     */
    public static void checkArgument(Object obj,String s) {
        // Unlike requireNonNull-style checks, a null argument here raises IllegalArgumentException
        // with s as its message.
        if (obj == null) {
            throw new IllegalArgumentException(s);
        }

    }

    /**
     * Anything other than a Callback causes a ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((Callback) obj).invoke();
    }

    @Override
    public void onEvent(boolean paramBoolean, Context paramContext, EventPayload paramPayload) {}

    public static void dispatchFunctionCall(ScriptRunner engine, String functionName, String jsonObject) {
        // n is the length of the JSON text, or 4 when it is null, since String.valueOf turns null
        // into "null". It feeds the capacity hint for the builder.
        int n = String.valueOf(jsonObject).length();
        // The pieces passed in order are the function name, "(", the JSON text and ");".
        String s = BuilderStrings.join(new StringBuilder(androidx.fragment.app.a_2.a(functionName, 3, n)), functionName, "(", jsonObject, ");");
        engine.evaluate(s);
    }

    public static void dispatchAfmaMessage(ScriptRunner engine, String functionName, JSONObject jsonObject) {
        String fullResponseString = jsonObject.toString();

        StringBuilder sb = new StringBuilder();
        // The fallback empty function keeps the script from throwing when the page defines no
        // receiver. For name "x" and {"a":1}, the script is (window.AFMA_ReceiveMessage ||
        // function() {})('x',{"a":1});
        sb.append("(window.AFMA_ReceiveMessage || function() {})('");
        sb.append(functionName);
        sb.append("',");
        sb.append(fullResponseString);
        sb.append(");");
        final String message = sb.toString();

        // The full script is logged before it runs, so the log shows exactly what was evaluated.
        AdLogger.debug(message.length() != 0 ? "Dispatching AFMA event: ".concat(message) : new String("Dispatching AFMA event: "));
        engine.evaluate(sb.toString());

    }

    /**
     * Returns a [String] representation of the [ByteSequence] containing printable-ASCII
     * characters in human-readable escape sequences and non-printable and non-ASCII
     * bytes in three character octal values (ex. \034).
     */
    public static String escapeBytes(ByteSequence bytes) {
        // The capacity is only a starting size; each escape adds extra characters and the builder
        // grows as needed.
        StringBuilder builder = new StringBuilder(bytes.size());

        for (int i = 0; i < bytes.size(); i++) {
            byte b = bytes.byteAt(i);
            // C-style escapes for standard control characters
            switch (b) {
                case 7 -> builder.append("\\a");
                case 8 -> builder.append("\\b");
                case 9 -> builder.append("\\t");
                case 10 -> builder.append("\\n");
                case 11 -> builder.append("\\v");
                case 12 -> builder.append("\\f");
                case 13 -> builder.append("\\r");
                // Quote, apostrophe and backslash are matched before the printable range check, so
                // they are escaped even though they are printable.
                case '"' -> builder.append("\\\"");
                case '\'' -> builder.append("\\'");
                case '\\' -> builder.append("\\\\");
                default -> {
                    // printable ASCII
                    if (b >= 32 && b <= 126) {
                        // Bytes from 32 to 126 map directly to the same character.
                        builder.append((char) b);
                    } else {
                        // non-printable or non-ASCII: three-digit octal
                        builder.append('\\');
                        // The byte is signed, but the shifts and masks use only its low eight
                        // bits. For example, byte 200 (stored as -56) becomes \310, and 27 becomes
                        // \033.
                        builder.append((char) ((b >>> 6 & 3) + '0'));
                        builder.append((char) ((b >>> 3 & 7) + '0'));
                        builder.append((char) ((b & 7) + '0'));
                    }
                }
            }
        }
        return builder.toString();
    }

    public static final void appendValue(Appendable appendable, Object obj, Function1Ref transformerOf) throws IOException {
        // A transformer, when given, takes precedence for every value and must return a
        // CharSequence.
        if (transformerOf != null) {
            appendable.append((CharSequence) transformerOf.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            // A null value reaches this branch and is appended as the text "null", as Appendable
            // defines for a null CharSequence.
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            // A Character is appended as a single char rather than through its string form.
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(String.valueOf(obj));
        }
    }


    @Override
    public Object get() {
        FlagContext flagContext = FlagContexts.current;
        // The supplier's result is cast to WebFlagValue on every call, so a different type there
        // causes a ClassCastException.
        return ((WebFlagValue) WebFlags.INSTANCE.supplier.get()).value();
    }
}
