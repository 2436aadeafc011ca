/*
 * Client-side proxy for AdLoaderService: each call fills a parcel from zza and passes it to zzbh
 * with a fixed code.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzaum;
import com.google.android.gms.internal.ads.zzauo;

public final class AdLoaderServiceProxy extends zzaum implements AdLoaderService {
    @Override
    public final void loadAd(zze details) throws RemoteException {
        Parcel data = zza();
        zzauo.zzd(data, details);
        // Code 2 carries the details; destroy sends code 1 with an empty parcel.
        zzbh(2, data);
    }

    @Override
    public final void destroy() throws RemoteException {
        zzbh(1, zza());
    }

    public AdLoaderServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
