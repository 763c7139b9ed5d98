/*
 * Logger that writes each message to the Android debug log under the tag isoparser, prefixed by
 * its own tag and a colon.
 */
package app.di;

import android.util.Log;

public final class IsoParserLogger extends LoggerBase {

    public final String tag;

    public IsoParserLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public final void log(String message) {
        String tag = this.tag;
        // The builder is presized for tag, colon and message; a null tag or message appears as the
        // text null.
        Log.d("isoparser", new StringBuilder(String.valueOf(tag).length() + 1 + String.valueOf(message).length()).append(tag).append(":").append(message).toString());
    }

}
