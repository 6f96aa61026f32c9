package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for delivering a result code and an optional Bundle to a ResultReceiver across
 * processes.
 */
public interface IResultReceiver extends IInterface {

    public abstract class IResultReceiverStub extends Binder implements IResultReceiver {

        public static final int DEFAULT_FLAGS = 0;

        public static class IResultReceiverProxy implements IResultReceiver {

            public IBinder remote;

            public IResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }

        public IResultReceiverStub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Handles only code 1, which delivers a result, and the interface query; every other code
         * goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            int resultCode = data.readInt();
            // A leading int of 0 marks a null Bundle; any other value means a Bundle follows in
            // the parcel.
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            // The stub must be a ResultReceiverCallback, or the cast throws; the result is then
            // passed on to the owning ResultReceiver.
            ResultReceiver.ResultReceiverCallback callback = (ResultReceiver.ResultReceiverCallback) this;
            callback.getOwner().onReceiveResult(resultCode, resultData);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
