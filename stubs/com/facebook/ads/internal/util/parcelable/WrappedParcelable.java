// Stand-in for Audience Network's WrappedParcelable (com.facebook.ads), which the served 5.8.0 SDK lacks:
// carries another Parcelable as its marshalled bytes.
package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class WrappedParcelable implements Parcelable {
    private final byte[] bytes;

    public WrappedParcelable(Parcel in) {
        this.bytes = in.createByteArray();
    }

    public WrappedParcelable(Parcelable parcelable) {
        Parcel p = Parcel.obtain();
        try {
            p.writeParcelable(parcelable, 0);
            this.bytes = p.marshall();
        } finally {
            p.recycle();
        }
    }

    /** The wrapped Parcelable, read back with the given class loader. */
    public <T extends Parcelable> T unwrap(ClassLoader loader) {
        if (bytes == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            return p.readParcelable(loader);
        } finally {
            p.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WrappedParcelable> CREATOR = new Creator<WrappedParcelable>() {
        @Override
        public WrappedParcelable createFromParcel(Parcel in) {
            return new WrappedParcelable(in);
        }

        @Override
        public WrappedParcelable[] newArray(int size) {
            return new WrappedParcelable[size];
        }
    };
}
