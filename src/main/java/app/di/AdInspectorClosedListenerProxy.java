/*
 * Client-side binder proxy that sends a closed notification to a remote listener by writing the
 * AdErrorInfo into a parcel and issuing transaction 1.
 */
package app.di;

import android.os.IBinder;
import android.os.Parcel;

public final class AdInspectorClosedListenerProxy extends RemoteProxyBase implements InspectorClosedCallback {
  public AdInspectorClosedListenerProxy(IBinder impl) {
    super(impl, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
  }

  @Override
  public final void notifyClosed(AdErrorInfo error) {
    Parcel data = this.obtainParcel();
    ParcelUtil.writeParcelable(data, error);
    this.transact(1, data);
  }
}
