/*
 * Binder client for the IDynamiteLoader interface; it passes that descriptor string to BaseProxy.
 * Each method fills a parcel from obtainData with the context wrapper, the module name and numeric
 * arguments. It sends the parcel with transact under a fixed code (7, 2, 8 or 4) and hands the
 * reply parcel to d_2.a for the returned ObjectWrapper. Calls are independent, and this class adds
 * no fields of its own.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.activity.result.d_2;

import binder.BaseProxy;
import binder.ParcelCodec;

import wrapper.ObjectWrapper;

public final class DynamiteLoaderProxy extends BaseProxy {

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * The write order (context, name, flag, value) must match what the remote side reads for code
     * 7; the flag travels as int 1 or 0.
     */
    public final ObjectWrapper createModuleContextForVersion(ObjectWrapper context, String name, boolean flag, long value) throws RemoteException {
        Parcel params = this.obtainData();

        ParcelCodec.writeInterface(params, context);
        params.writeString(name);
        params.writeInt(flag ? 1 : 0);
        params.writeLong(value);

        Parcel response = this.transact(7, params);
        ObjectWrapper result = d_2.a(response);
        return result;
    }

    public final ObjectWrapper createModuleContext(ObjectWrapper context, String name, int value) throws RemoteException {
        Parcel params = this.obtainData();
        ParcelCodec.writeInterface(params, context);
        params.writeString(name);
        params.writeInt(value);

        Parcel response = this.transact(2, params);
        ObjectWrapper result = d_2.a(response);
        return result;
    }

    /**
     * Same layout as createModuleContext, plus a second interface written last, and sent as code
     * 8.
     */
    public final ObjectWrapper createModuleContextWithFallback(ObjectWrapper context, String name, int value, ObjectWrapper extra) throws RemoteException {
        Parcel params = this.obtainData();
        ParcelCodec.writeInterface(params, context);
        params.writeString(name);
        params.writeInt(value);
        ParcelCodec.writeInterface(params, extra);

        Parcel response = this.transact(8, params);
        ObjectWrapper result = d_2.a(response);
        return result;
    }

    public final ObjectWrapper getModuleVersion(ObjectWrapper context, String name, int value) throws RemoteException {
        Parcel params = this.obtainData();
        ParcelCodec.writeInterface(params, context);
        params.writeString(name);
        params.writeInt(value);

        Parcel response = this.transact(4, params);
        ObjectWrapper result = d_2.a(response);
        return result;
    }
}
