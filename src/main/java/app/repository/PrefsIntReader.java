/*
 * Singleton function object that calls getInt on a SharedPreferences receiver with a key and a
 * default, and returns the result boxed.
 */
package app.repository;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/* Function reference to SharedPreferences.getInt(String, int). */
public final class PrefsIntReader extends FunctionReferenceImpl implements Function3 {
    public static final PrefsIntReader INSTANCE = new PrefsIntReader();

    public PrefsIntReader() {
        // Arity 3 counts the receiver plus both arguments. The descriptor names getInt(String,
        // int) returning int.
        super(3, SharedPreferences.class, "getInt", "getInt(Ljava/lang/String;I)I", 0);
    }

    @Override
    public Object invoke(Object receiver, Object key, Object defaultValue) {
        SharedPreferences sharedPreferences = (SharedPreferences) receiver;
        String prefKey = (String) key;
        // Any Number is accepted as the default, and intValue narrows it, so 3.9 becomes 3.
        int fallback = ((Number) defaultValue).intValue();
        // Throws right away, naming p0, when the receiver is null.
        Intrinsics.checkNotNullParameter(sharedPreferences, "p0");
        return Integer.valueOf(sharedPreferences.getInt(prefKey, fallback));
    }
}
