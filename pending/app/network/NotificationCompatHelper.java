/*
 * Implements notification and network helpers on top of PlatformHelper. These build a
 * notification-settings intent for the activity's package, create and look up a channel through
 * NotificationChannels, and report a network state code.
 */
package app.network;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class NotificationCompatHelper extends PlatformHelper {
	@Override
	public final Intent getNotificationSettingsIntent(Activity activity) {
		Intent intent = new Intent();
		intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
		intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
		return intent;
	}

	@Override
	public final void createNotificationChannel2(Context context) {
		NotificationChannel channel = m8.NotificationChannels.create();
		m8.NotificationChannels.configure(channel);
		context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
	}

	@Override
	public final boolean isNotificationChannelBlocked(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(NotificationManager.class);
		NotificationChannel channel = m8.NotificationChannels.find(manager);
		// When no channel is found, it counts as not blocked.
		if (channel == null) {
			return false;
		}
		// Importance 0 is NotificationManager.IMPORTANCE_NONE, meaning the user has switched the
		// channel off.
		return channel.getImportance() == 0;
	}

	@Override
	public final int getNetworkState(Context context, TelephonyManager telephonyManager) {
		DeviceUtils deviceUtils = q5.AdsServices.instance.deviceUtils;
		// Returns 2 only when the permission is held and mobile data is enabled, and 1 otherwise.
		// Without the permission, && short-circuits and isDataEnabled is never called.
		if (DeviceUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") && telephonyManager.isDataEnabled())
			return 2;
		return 1;
	}
}
