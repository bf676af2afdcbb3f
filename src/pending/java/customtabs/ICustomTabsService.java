/*
 * Declares a Binder interface of three boolean calls and a client-side proxy that forwards each
 * call to a remote IBinder. Every proxy method follows one sequence: obtain request and reply
 * parcels, write the interface token, write its arguments, transact with a fixed code (2, 3 or 4),
 * let readException rethrow a remote failure, read an int in which nonzero means true, and recycle
 * both parcels in finally, even when transact or readException throws.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import r.b;

public interface ICustomTabsService extends IInterface {

    abstract class a_2 extends Binder implements ICustomTabsService {
        public static final int DEFAULT_VALUE = 0;

        public static final class ServiceProxy implements ICustomTabsService {
            public final IBinder remote;

            public ServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean i() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must lead the request and match the receiver's descriptor;
                    // otherwise the receiving side's interface check rejects the call.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0);
                    this.remote.transact(2, data, reply, 0);
                    // This must run before the result is read, because it consumes the reply's
                    // status and throws if the remote method threw.
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean e(b iCustomTabsCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(iCustomTabsCallback);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean g(ServiceCallback customTabsCallback, Uri uri) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder. Any other callback must be a
                    // ServiceCallback.CallbackProxy, since it is cast to that type.
                    data.writeStrongBinder(customTabsCallback != null ? (ServiceCallback.CallbackProxy) customTabsCallback : null);
                    // The 1 flags a present Uri ahead of its fields, so uri must be non-null. The
                    // 0 and the null list then fill the later argument slots, in the order the
                    // receiver reads them.
                    data.writeInt(1);
                    uri.writeToParcel(data, 0);
                    data.writeInt(0);
                    data.writeTypedList(null);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean g(ServiceCallback iCustomTabsCallback, Uri uri) throws RemoteException;

    boolean e(b iCustomTabsCallback) throws RemoteException;

    boolean i() throws RemoteException;
}
