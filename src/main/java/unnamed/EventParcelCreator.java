package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzap;

public final class EventParcelCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle parcelBundle = null;
        int parcelHeader = SafeParcelReader.v(parcel);

        // Loops while the data position is below the value returned by v. A field whose low 16
        // header bits equal 2 becomes the bundle, and the others go to u.
        while (parcel.dataPosition() < parcelHeader) {

            int parcelValue = parcel.readInt();
            int parcelType = parcelValue & 0xFFFF;

            if (parcelType != 2) {
                SafeParcelReader.u(parcel, parcelValue);
                continue;
            }

            // A repeated field 2 overwrites the earlier one. If none appears, zzap gets null.
            parcelBundle = SafeParcelReader.c(parcel, parcelValue);

        }

        SafeParcelReader.l(parcel, parcelHeader);
        return new zzap(parcelBundle);
    }


    @Override
    public final Object[] newArray(int size) {
        return new zzap[size];
    }
}
