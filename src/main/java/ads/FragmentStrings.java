/*
 * Joins prefix, the fragment's string form and suffix into one string.
 */
package ads;

import androidx.fragment.app.Fragment;

public final class FragmentStrings {
    public static String concat(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }
}
