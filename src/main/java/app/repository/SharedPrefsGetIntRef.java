/*
 * Singleton function reference to SharedPreferences.getInt. invoke casts its three arguments to
 * preferences, key and default value, and returns the boxed int. The default may be any Number and
 * is narrowed with intValue, so 2.9 becomes 2.
 */
package app.repository;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SharedPrefsGetIntRef extends FunctionReferenceImpl implements Function3 {
    public static final SharedPrefsGetIntRef INSTANCE = new SharedPrefsGetIntRef();

    public SharedPrefsGetIntRef() {
        super(3, SharedPreferences.class, "getInt", "getInt(Ljava/lang/String;I)I", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Integer.valueOf(((SharedPreferences) obj).getInt((String)obj2, ((Number) obj3).intValue()));
    }
}
