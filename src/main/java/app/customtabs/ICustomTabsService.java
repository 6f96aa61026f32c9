package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import android.support.customtabs.ICustomTabsCallback;

/**
 * Binder interface whose proxy marshals calls under the descriptor
 * "android.support.customtabs.ICustomTabsService"; the service side must read arguments in the
 * same order.
 */
public interface ICustomTabsService extends IInterface {

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    public abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {

        public static final int DEFAULT_FLAGS = 0;

        public static class CustomTabsServiceProxy implements ICustomTabsService {

            public IBinder remote;

            public CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // A false return from transact is not treated as an error here; the reply is
                    // still read, so readException and readInt run against whatever the reply
                    // holds.
                    this.remote.transact(2, data, reply, DEFAULT_FLAGS);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result int is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast needs the callback to be an ICustomTabsCallback.Stub; any other
                    // implementation throws ClassCastException before anything is sent.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    this.remote.transact(3, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
