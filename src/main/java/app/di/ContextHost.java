/*
 * Interface for objects that supply both an Android Context and an Activity.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

public interface ContextHost {
    Context getContext();

    Activity getActivity();
}
