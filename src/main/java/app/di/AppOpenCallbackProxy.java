/*
 * Proxy for a remote app-open full-screen content callback: each callback method takes a fresh
 * parcel from obtainData and passes it to send with its own fixed transaction code, so the
 * binder-side stub must map the same codes to the same events.
 */
package app.di;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenCallbackProxy extends ParcelProxy implements AppOpenCallback {
  /**
   * The interface descriptor given here is passed to ParcelProxy, and the receiving stub has to
   * use the same descriptor.
   */
  public AppOpenCallbackProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
  }

  @Override
  public final void onClicked() {
    Parcel parcel = obtainData();
    send(5, parcel);
  }

  @Override
  public final void onImpression() {
    Parcel parcel = obtainData();
    send(4, parcel);
  }

  @Override
  public final void onContentShown() {
    Parcel parcel = obtainData();
    send(2, parcel);
  }

  @Override
  public final void onContentDismissed() {
    Parcel parcel = obtainData();
    send(1, parcel);
  }

  @Override
  public final void onContentFailedToShow(ErrorParcel error) {
    Parcel parcel = obtainData();
    // The error is the only payload any of these calls adds after obtainData; the other four
    // callbacks send the parcel exactly as obtainData returned it.
    ParcelHelper.writeParcelable(parcel, error);
    send(3, parcel);
  }
}
