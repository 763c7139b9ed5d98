/*
 * Singleton function reference to SharedPreferences.getInt, with the same behaviour as
 * SharedPrefsGetIntRef. The default may be any Number and is narrowed with intValue, so 7.5
 * becomes 7, and the result is boxed.
 */
package app.repository;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SharedPrefsIntGetter extends FunctionReferenceImpl implements Function3 {
    public static final SharedPrefsIntGetter INSTANCE = new SharedPrefsIntGetter();

    public SharedPrefsIntGetter() {
        super(3, SharedPreferences.class, "getInt", "getInt(Ljava/lang/String;I)I", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Integer.valueOf(((SharedPreferences) obj).getInt((String)obj2, ((Number) obj3).intValue()));
    }
}
