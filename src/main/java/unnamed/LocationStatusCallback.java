package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzad;

public final class LocationStatusCallback extends LocationCallback {
    public final TaskSource taskSource;

    @Override
    public final void onLocationAvailability(zzad locationAvailability) throws RemoteException {
        Status status = locationAvailability.d;
        // A null status fails the task rather than leaving it incomplete.
        if (status == null) {
            taskSource.setException(new ApiException(new Status(8, "Got null status from location service")));
            return;
        }
        // Zero in e completes the task with true. Any other value fails it with an exception.
        if (status.e == 0) {
            taskSource.task.setResult(true);
            return;
        }

        boolean hasResolution = status.g != null;

        // A non-null g yields ResolvableApiException, so callers can tell these failures apart
        // from a plain ApiException.
        if (hasResolution) {
            taskSource.setException(new ResolvableApiException(status));
            return;
        } else {
            taskSource.setException(new ApiException(status));
            return;
        }
    }

    public LocationStatusCallback(TaskSource z) {
        super();
        taskSource = z;
    }
}
