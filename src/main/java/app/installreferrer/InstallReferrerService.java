/*
 * Defines a one-method binder interface that sends a request bundle to a remote service and
 * returns its reply bundle. The nested proxy marshals the call: it writes the interface token and
 * the bundle, transacts with the remote binder, rethrows a remote exception, then reads the
 * optional reply.
 */
package app.installreferrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

	Bundle sendRequest(
			final Bundle requestBundle
	) throws RemoteException;

	abstract class Stub extends Binder implements InstallReferrerService {
		private static final String CLASSNAME = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
		static final int TRANSACTION_sendRequest = 1;

		public static final int DEFAULT_IMPL = 0;

		public static final class Proxy2 implements InstallReferrerService {

			public final IBinder remote;

			public Proxy2(
					final IBinder iBinder
			) {
				super();
				remote = iBinder;
			}

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final Bundle sendRequest(final Bundle bundle) throws RemoteException {
				final Parcel parcel1 = Parcel.obtain();
				final Parcel parcel2 = Parcel.obtain();
				final Bundle bundle2;
				try {
					parcel1.writeInterfaceToken(CLASSNAME);
					// A 1 marks that a bundle follows; the reply uses the same marker, where 0
					// means null.
					parcel1.writeInt(1);
					bundle.writeToParcel(parcel1, 0);
					remote.transact(TRANSACTION_sendRequest, parcel1, parcel2, 0);
					// Rethrows any exception the remote side wrote, before the reply data is read.
					parcel2.readException();
					if (parcel2.readInt() != 0) {
						bundle2 = Bundle.CREATOR.createFromParcel(parcel2);
					} else {
						bundle2 = null;
					}

				} finally {
					// Runs in finally, so both pooled parcels are returned even when the
					// transaction or the reading throws.
					parcel2.recycle();
					parcel1.recycle();
				}

				return bundle2;
			}
		}
	}
}
