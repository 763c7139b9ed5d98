/*
 * Puts the string given at construction into a Bundle under the key "rtb".
 */
package app.di;

import android.os.Bundle;

public final class RtbBundleWriter implements ParamWriter {
    public final String rtbValue;

    public RtbBundleWriter(String rtbValue) {
        this.rtbValue = rtbValue;
    }

    /**
     * Throws ClassCastException when obj is not a Bundle.
     */
    @Override
    public final void writeTo(Object obj) {
        ((Bundle) obj).putString("rtb", this.rtbValue);
    }
}
