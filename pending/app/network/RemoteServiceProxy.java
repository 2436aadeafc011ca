/*
 * Client proxy for IRemoteService. Each call takes a parcel from zza, writes a WrappedObject and
 * any strings, and sends it under a fixed code. Code 1 reads a boolean reply; code 2 goes through
 * zzbh and reads nothing.
 */
package app.network;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaum;
import com.google.android.gms.internal.ads.zzauo;

public final class RemoteServiceProxy extends zzaum implements IRemoteService {
	public RemoteServiceProxy(IBinder iBinder, String str) {
		super(iBinder, str);
	}

	@Override
	public final boolean checkSupported(z6.WrappedObject object, String str, String str2) throws RemoteException {
		Parcel data = zza();
		zzauo.zzf(data, object);
		data.writeString(str);
		data.writeString(str2);
		Parcel reply = zzbg(1, data);
		boolean zzg = zzauo.zzg(reply);
		// The reply is recycled only after zzg has read the boolean, and must not be touched after
		// this line.
		reply.recycle();
		return zzg;
	}

	@Override
	public final void reportEvent(z6.WrappedObject object) throws RemoteException {
		Parcel data = zza();
		zzauo.zzf(data, object);
		zzbh(2, data);
	}
}
