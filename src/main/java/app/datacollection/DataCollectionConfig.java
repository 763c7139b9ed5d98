package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import events.DataCollectionListener;

/** Holds the data collection default-enabled state for the SDK. */
public class DataCollectionConfig {

  // The SharedPreferences file of this configuration class.
  public final SharedPreferences prefs;

  public final Context context;

  public final DataCollectionListener listener;

  // True if data collection is enabled, otherwise false.
  public boolean enabled;

  /**
   * Constructor to instantiate a new {@link DataCollectionConfig} with the given {@link Context},
   * preferences name and {@link DataCollectionListener}. On API 24 and above the device protected
   * storage context is used.
   */
  public DataCollectionConfig(
      Context context,
      String preferencesName,
      DataCollectionListener listener) {
    // Device protected storage is readable before the user first unlocks, so the flag can be read
    // during direct boot; this reassigns the parameter, so every later use of context goes through
    // that storage.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      context = ContextCompat.createDeviceProtectedStorageContext(context);
    }
    this.context = context;
    // The file name is the fixed prefix plus preferencesName, so configs with different names
    // never share a stored value.
    this.prefs =
        context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + preferencesName, Context.MODE_PRIVATE);
    this.listener = listener;
    // The persisted value wins, then the manifest meta-data, else enabled.
    boolean enabled = true;
    // Using contains() lets a stored false be told apart from no stored value; only an absent key
    // falls through to the manifest.
    if (prefs.contains("firebase_data_collection_default_enabled")) {
      enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      try {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
          ApplicationInfo applicationInfo =
              pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null) {
            Bundle metaData = applicationInfo.metaData;
            // A manifest without meta-data or without this key keeps enabled at true.
            if (metaData != null
                && metaData.containsKey("firebase_data_collection_default_enabled")) {
              enabled =
                  applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Keep the default.
      }
    }
    // The value is read once here; later changes to prefs or the manifest are not seen by this
    // instance.
    this.enabled = enabled;
  }
}
