/*
 * Client-side proxy for AdLoaderListener: loadAdRequest writes the request into a parcel from zza
 * and passes it to zzbh with code 1, the same code that AdLoaderStub reads back into a zzl.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzaum;
import com.google.android.gms.internal.ads.zzauo;

public final class AdLoaderListenerProxy extends zzaum implements AdLoaderListener {
    @Override
    public final void loadAdRequest(zzl request) {
        try {
            Parcel data = zza();
            zzauo.zzd(data, request);
            zzbh(1, data);
        } catch (Throwable thrown) {
            // Any Throwable leaves unchanged, including a checked RemoteException, even though
            // this method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public AdLoaderListenerProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
