/*
 * Wraps a zzang stack. Some requests are answered through zzblf before they reach the wrapped
 * stack. A request qualifies when its zza() is 0 and its zzk() string fully matches the pattern in
 * flag zzeo. Each non-qualifying request goes straight to the base stack. A qualifying one also
 * falls back to the base stack when the zzs check fails or zzblf returns null.
 */
package app.network;

import android.content.Context;

import com.google.android.gms.internal.ads.zzamc;
import com.google.android.gms.internal.ads.zzamg;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzamv;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzblf;

import java.util.regex.Pattern;

public final class GmsAssetAwareStack extends zzamv {
	public final Context context;

	public GmsAssetAwareStack(Context context, zzang stack) {
		super(stack);
		this.context = context;
	}

	@Override
	public final zzamc zza(zzamg request) throws zzamp {
		// Requests matching the configured URL pattern are served from Google Play services when it is available.
		if (request.zza() == 0 && Pattern.matches((String) r5.AdsFlags.instance.flags.zzb(zzbci.zzeo),
				request.zzk())) {
			if (r5.ClientRegistry.instance.clientUtil.zzs(this.context, 13400000)) {
				zzamc response = new zzblf(this.context).zza(request);
				if (response != null) {
					AdsLog.debug("Got gmscore asset response: " + request.zzk());
					return response;
				}

				// After this log, execution falls through to super.zza, so a null response still
				// gets an answer from the wrapped stack.
				AdsLog.debug("Failed to get gmscore asset response: " + request.zzk());
			}
		}
		return super.zza(request);
	}
}
