/*
 * Rebuilds a zzbb from a parcel in field-header form. readHeader gives the end position, and each
 * field is read by its id until that position. Field 1 holds the string and field 2 the int; other
 * ids are skipped. A missing field leaves null or 0.
 */
package app.network;

import android.os.Parcel;
import android.os.Parcelable;

import b9.ParcelReader;

import com.google.android.gms.ads.internal.util.zzbb;

public final class ParcelableStringIntCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int n = ParcelReader.readHeader(parcel);
		String str = null;
		int i = 0;
		while (parcel.dataPosition() < n) {
			int readInt = parcel.readInt();
			// The char cast keeps the low 16 bits of the header as the field id; for example,
			// header 0x00040002 selects id 2.
			switch ((char) readInt) {
				case 1:
					str = ParcelReader.readString(parcel, readInt);
					break;
				case 2:
					i = ParcelReader.readInt(parcel, readInt);
					break;
				default:
					ParcelReader.skipField(parcel, readInt);
					break;
			}
		}
		// checkEnd runs after the loop to confirm the reads stopped exactly at the end position.
		ParcelReader.checkEnd(parcel, n);
		return new zzbb(str, i);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzbb[size];
	}
}
