/*
 * Binder client for the IDynamiteLoaderV2 interface. Both methods write the same parcel layout
 * through obtainData and ParcelCodec: context wrapper, module name, int value, then a second
 * wrapper. They differ only in transaction code, 2 or 3, and return the ObjectWrapper that d_2.a
 * reads from the reply parcel.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.activity.result.d_2;

import binder.BaseProxy;
import binder.ParcelCodec;

import wrapper.ObjectWrapper;

public final class DynamiteLoaderV2Proxy extends BaseProxy {

    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ObjectWrapper createModuleContextV2(ObjectWrapper context, String name, int value, ObjectWrapper extra) throws RemoteException {
        Parcel params = this.obtainData();

        ParcelCodec.writeInterface(params, context);
        params.writeString(name);
        params.writeInt(value);
        ParcelCodec.writeInterface(params, extra);

        Parcel response = this.transact(2, params);
        ObjectWrapper result = d_2.a(response);
        return result;
    }

    public final ObjectWrapper createModuleContextWithFallbackV2(ObjectWrapper context, String name, int value, ObjectWrapper extra) throws RemoteException {
        Parcel params = this.obtainData();
        ParcelCodec.writeInterface(params, context);
        params.writeString(name);
        params.writeInt(value);
        ParcelCodec.writeInterface(params, extra);

        // Code 3 is the only difference from createModuleContextV2; swapping the codes would route
        // each call to the other remote method.
        Parcel response = this.transact(3, params);
        ObjectWrapper result = d_2.a(response);
        return result;
    }
}
