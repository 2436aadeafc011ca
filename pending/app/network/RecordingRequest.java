/*
 * Request carrying an optional body and header map along with a recorder. Delivered results are
 * cast to String and sent through zzz, which calls the recorder before the base class.
 */
package app.network;

import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzcas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RecordingRequest extends zzank {
	public final byte[] body;

	public final HashMap headers;
	public final zzcas recorder;

	public RecordingRequest(int method, String url, ResponseFuture listener,
	                        androidx.work.impl.model.c_2 retryPolicy, byte[] body, HashMap headers, zzcas recorder) {
		super(method, url, listener, retryPolicy);
		this.body = body;
		this.headers = headers;
		this.recorder = recorder;
	}

	@Override
	public final Map zzl() {
		Map map = this.headers;
		if (map == null) {
			// A null header map is reported as an empty immutable map, never null.
			return Collections.emptyMap();
		}
		return map;
	}

	@Override
	public final void zzo(Object o) {
		zzz((String) o);
	}

	@Override
	public final byte[] zzx() {
		byte[] bArr = this.body;
		if (bArr == null) {
			return null;
		}
		return bArr;
	}

	@Override
	public final void zzz(String str) {
		// The recorder receives the string before super.zzz, so it sees each value before the base
		// class handles it.
		this.recorder.zzg(str);
		super.zzz(str);
	}
}
