package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public IResultReceiver receiver;

    public class ResultReceiverCallback extends IResultReceiver.IResultReceiverStub {
        // Gives the stub access to the enclosing receiver.
        ResultReceiver getOwner() {
            return ResultReceiver.this;
        }
    }

    /**
     * A null binder yields a null receiver. A binder from this same process is used as its local
     * IResultReceiver directly, and anything else is wrapped in a proxy.
     */
    public ResultReceiver(Parcel in) {
        IResultReceiver resultReceiver;
        IBinder binder = in.readStrongBinder();
        if (binder == null) {
            resultReceiver = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface == null || !(iInterface instanceof IResultReceiver)) {
                resultReceiver = new IResultReceiver.IResultReceiverStub.IResultReceiverProxy(binder);
            } else {
                resultReceiver = (IResultReceiver) iInterface;
            }
        }
        this.receiver = resultReceiver;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Creates the callback stub the first time the object is written, so every later parcel
     * carries the same binder. The synchronized block keeps concurrent writers from making two
     * stubs.
     */
    public void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverCallback();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle results that arrive through the
     * callback stub.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
