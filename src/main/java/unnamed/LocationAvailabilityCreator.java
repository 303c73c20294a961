package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzaj;

public final class LocationAvailabilityCreator implements Parcelable.Creator<LocationAvailability> {

    @Override
    public final LocationAvailability createFromParcel(Parcel parcel) {
        // Returns the end position of this object's payload. Fields are read until the parcel
        // reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults apply to any field that is absent from the parcel.
        int locationStatus = 1000;
        int locationStatus2 = 1;
        int locationStatus3 = 1;
        long time = 0;
        zzaj[] locationStatus4 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id. The full header is passed on so
            // the reader can find the field's size.
            switch (65535 & readInt) {
                case 1:
                    locationStatus2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    locationStatus3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    time = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    locationStatus = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    locationStatus4 = SafeParcelReader.createTypedArray(parcel, readInt, zzaj.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by its stated size instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws unless the reads stopped exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationAvailability(locationStatus, locationStatus2, locationStatus3, time, locationStatus4);
    }

    @Override
    public final LocationAvailability[] newArray(int size) {
        return new LocationAvailability[size];
    }
}
