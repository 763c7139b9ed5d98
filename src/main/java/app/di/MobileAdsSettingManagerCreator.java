/*
 * Names the remote creator implementation class and converts the binder it yields into a client
 * interface.
 */
package app.di;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class MobileAdsSettingManagerCreator extends RemoteCreator {
  public MobileAdsSettingManagerCreator() {
    super("com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl");
  }

  @Override
  public final Object a(IBinder binder) {
    SettingManagerCreatorProxy proxy;
    // A null binder yields null; a binder whose local interface is already a
    // SettingManagerCreatorProxy, as in the same process, is reused; otherwise it is wrapped in a
    // new proxy.
    if (binder == null) {
      proxy = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
      if (localInterface instanceof SettingManagerCreatorProxy) {
        proxy = (SettingManagerCreatorProxy)localInterface;
      } else {
        proxy = new SettingManagerCreatorProxy(binder);
      }
    }

    return proxy;
  }
}
