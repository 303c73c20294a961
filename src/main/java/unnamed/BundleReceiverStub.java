package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends BinderStub implements BundleReceiverImpl {

    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled. Returning false reports any other code as unhandled.
        if (code != 1) {
            return false;
        }
        // Subclasses must also implement BundleReceiver, or the cast below throws
        // ClassCastException.
        Bundle bundle = ParcelUtils.readTyped(data, Bundle.CREATOR);

        ((BundleReceiver) this).onBundle(bundle);

        reply.writeNoException();
        return true;
    }


}
