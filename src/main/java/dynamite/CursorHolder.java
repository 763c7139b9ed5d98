/*
 * Holds a public Cursor reference that starts null under either constructor.
 */
package dynamite;

import android.database.Cursor;

import shared.CursorSource;

public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder(CursorSource cursorSource) {
    }

    public CursorHolder() {
    }
}
