/*
 * Task whose doWork calls zzcay.zza with a string chosen at construction.
 */
package app.network;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcay;

public final class ServiceTask extends AsyncTask {
	public final zzcay client;
	public final String name;

	public ServiceTask(Context context, String name, String clientHeight) {
		// name only selects the user agent for the client. The name field stores the third
		// argument, clientHeight, and that value is what doWork passes on.
		String string = q5.AdsServices.instance.deviceUtils.getUserAgent(context, name);
		this.client = new zzcay(string);
		this.name = clientHeight;
	}

	@Override
	public final void doWork() {
		zzcay httpClient = this.client;

		String str = this.name;
		httpClient.zza(str);
	}
}
