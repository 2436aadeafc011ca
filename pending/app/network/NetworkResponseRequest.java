/*
 * Builds a method-0 request for a URL and passes its errors to the listener through
 * FutureErrorListener. The recorder gets the URL as a GET when the request is built.
 */
package app.network;

import com.google.android.gms.internal.ads.zzamc;
import com.google.android.gms.internal.ads.zzamg;
import com.google.android.gms.internal.ads.zzamm;
import com.google.android.gms.internal.ads.zzand;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcbl;

import java.util.Map;

public final class NetworkResponseRequest extends zzamg {
	public final zzcbl listener;
	public final zzcas recorder;

	public NetworkResponseRequest(String url, zzcbl listener) {
		super(0, url, new m9.FutureErrorListener(listener));
		this.listener = listener;
		zzcas recorder = new zzcas(null);
		this.recorder = recorder;
		recorder.zzd(url, "GET", null, null);
	}

	@Override
	public final zzamm zzh(zzamc response) {
		return zzamm.zzb(response, zzand.zzb(response));
	}

	@Override
	public final void zzo(Object obj) {
		zzamc response = (zzamc) obj;
		Map map = response.zzc;
		int i = response.zza;
		zzcas recorder = this.recorder;
		recorder.zzf(map, i);
		byte[] body = response.zzb;
		// The body is passed to the recorder only when zzcas.zzk() is true and the response has a
		// body. Headers and status are always passed.
		if (zzcas.zzk() && body != null) {
			recorder.zzh(body);
		}
		// The listener receives the response last, after the recorder calls.
		this.listener.zzc(response);
	}
}
