/*
 * Holds one request queue for the whole process, created by the first constructor call under a
 * lock. sendRequest wraps a method, URL, headers and body in a RecordingRequest tied to a new
 * ResponseFuture, then queues it and returns the future. At least one VolleyClient must be
 * constructed before sendRequest, because requestQueue is otherwise null.
 */
package app.network;

import android.content.Context;

import com.google.android.gms.internal.ads.zzalo;
import com.google.android.gms.internal.ads.zzamg;
import com.google.android.gms.internal.ads.zzamj;
import com.google.android.gms.internal.ads.zzanc;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzanm;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class VolleyClient {
	public static zzamj requestQueue;
	public static final Object sRequestQueueLock = new Object();

	public VolleyClient(Context context) {
		// The application context, when available, is what the static queue and its cache
		// directory keep, rather than the caller's context.
		if (context.getApplicationContext() != null) {
			context = context.getApplicationContext();
		}
		// Checking and creating under the lock means only the first constructor builds a queue,
		// and later contexts are ignored.
		synchronized (sRequestQueueLock) {
			if (VolleyClient.requestQueue == null) {
				// zzbci.zza(context) runs before the zzen flag is read.
				zzbci.zza(context);
				zzamj queue;
				if (((Boolean) r5.AdsFlags.instance.flags.zzb(zzbci.zzen)).booleanValue()) {
					// With zzen on, the queue uses a disk cache in "admob_volley" and a
					// GmsAssetAwareStack; otherwise zzanm.zza builds it.
					GmsAssetAwareStack stack = new GmsAssetAwareStack(context, new zzang());
					// 20 MB disk cache in the app's cache directory.
					queue = new zzamj(new zzanc(new File(context.getCacheDir(), "admob_volley"), 20971520), stack, 4);
					queue.zzd();
				} else {
					queue = zzanm.zza(context, null);
				}
				requestQueue = queue;
			}
		}
	}

	public static ResponseFuture sendRequest(int method, String url, HashMap headers, byte[] postData) {
		ResponseFuture future = new ResponseFuture();
		androidx.work.impl.model.c_2 retryPolicy = new androidx.work.impl.model.c_2(url, 20, future, false);
		zzcas recorder = new zzcas(null);
		zzamg request = new RecordingRequest(method, url, future, retryPolicy,
				postData, headers, recorder);

		// The recorder gets the headers and body only when zzcas.zzk() is true. A zzalo thrown
		// while reading them goes to zzcat.zzj, and the request is still queued.
		if (zzcas.zzk()) {
			try {
				Map headers2 = request.zzl();
				byte[] body = request.zzx();
				recorder.zzd(url, "GET", headers2, body == null ? null : body);
			} catch (zzalo e) {
				zzcat.zzj(e.getMessage());
			}
		}

		// The future is returned at once and completes when the queue delivers the response.
		requestQueue.zza(request);
		return future;
	}
}
