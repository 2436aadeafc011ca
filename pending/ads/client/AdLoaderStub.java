/*
 * Receiving side of the IAdLoader binder interface: zzbJ maps transaction codes 1 to 5 onto
 * AdLoaderListener methods that a subclass supplies. It reads arguments from data and writes the
 * results to reply. Unknown codes return false and write nothing.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauo;

public abstract class AdLoaderStub extends zzaun implements AdLoaderListener {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    // Dispatches an incoming transaction by its code and writes the result to reply.
    @Override
    public final boolean zzbJ(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Arguments must be read in the order the caller wrote them, because a Parcel is read
            // sequentially.
            zzl request = (zzl) zzauo.zza(data, zzl.CREATOR);
            zzauo.zzc(data);
            loadAdRequest(request);
            // The exception header is written before any result value, because the caller reads it
            // first.
            reply.writeNoException();
            return true;
        } else if (code == 2) {
            String adapterClassName = getAdapterClassName();
            reply.writeNoException();
            reply.writeString(adapterClassName);
            return true;
        } else if (code == 3) {
            boolean loading = isLoading();
            reply.writeNoException();
            int loadingTag = zzauo.zza;
            // Booleans travel as an int: 1 for true and 0 for false.
            reply.writeInt(loading ? 1 : 0);
            return true;
        } else if (code == 4) {
            String adapterDescription = getAdapterDescription();
            reply.writeNoException();
            reply.writeString(adapterDescription);
            return true;
        } else if (code != 5) {
            return false;
        } else {
            // Code 5 reads the request first and the int second. For example, a request followed
            // by 3 reaches loadAds with a count of 3.
            zzl request = (zzl) zzauo.zza(data, zzl.CREATOR);
            int count = data.readInt();
            zzauo.zzc(data);
            loadAds(request, count);
            reply.writeNoException();
            return true;
        }
    }
}
