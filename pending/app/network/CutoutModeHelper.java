/*
 * Overrides getCutoutMode to return 0 whenever the zzbci.zzim flag is true, and the inherited
 * result otherwise.
 */
package app.network;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbci;

public final class CutoutModeHelper extends DisplayCutoutHelper {
	@Override
	public final int getCutoutMode(Context context) {
		if (((Boolean) r5.AdsFlags.instance.flags.zzb(zzbci.zzim)).booleanValue()) {
			return 0;
		}
		return super.getCutoutMode(context);
	}
}
