package ads;

import androidx.fragment.app.Fragment;

public final class FragmentStrings {
    public static String concat(String string, Fragment Fragment, String string2) {
        // A null argument is joined as the text "null".
        String string3 = string + Fragment + string2;
        return string3;
    }
}
