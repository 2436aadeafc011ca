/*
 * Adds the ringer-mode lookup through PlatformCompat, plus a one-time cutout setup for an
 * activity. That setup sets mode 1 and installs a CutoutInsetsListener, which records the cutout
 * and changes the mode to 2.
 */
package app.network;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.zzbci;

public class DisplayCutoutHelper extends NotificationCompatHelper {
	@Override
	public final int getAudioRingerMode(AudioManager audioManager) {
		return h3.PlatformCompat.getAudioRingerMode(audioManager);
	}

	@Override
	public final void enableCutoutMode(Activity activity) {
		// Setup is skipped in three cases: the zzbe flag is off, a cutout string is already
		// stored, or the activity is in multi-window mode.
		if (!((Boolean) r5.AdsFlags.instance.flags.zzb(zzbci.zzbe)).booleanValue() || ((SettingsStoreImpl) q5.AdsServices.instance.appState.zzh())
				.getDisplayCutout() != null || activity.isInMultiWindowMode())
			return;

		Window window = activity.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		if (1 != attributes.layoutInDisplayCutoutMode) {
			h3.PlatformCompat.setLayoutInDisplayCutoutMode(attributes, 1);
			window.setAttributes(attributes);
		}

		// Set on the decor view so that the next insets dispatch records the cutout.
		activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(activity));
	}
}
