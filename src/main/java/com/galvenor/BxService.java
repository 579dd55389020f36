/*
 * Runs as a short-lived started service that posts the next game notification from
 * GameNotificationsManager when the app is not in the foreground and game notifications are
 * enabled in the default shared preferences. onStartCommand checks isAppRunning and the enabled
 * flag, calls SendGameNotification, then stops itself. SendGameNotification enforces a repeat
 * limit kept in the same preferences and raises the counter after each post. SendNotification
 * builds and posts the system notification itself.
 */
package com.galvenor;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.galvenor.gameNotifications.GameNotification;
import com.galvenor.gameNotifications.GameNotificationsManager;

public class BxService extends Service {
	Thread _thisThread = null;

	public void onCreate() {

	}

	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onDestroy() {

	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// Sends only when the app is not in front and "game_notifications_active" is 1. A
		// missing value counts as 1, so it sends.
		Log.v("BxAds", "BxAds - BxService - service running");

		// SEND NOTIFICATIONS BACKGROUND MODE

		if (!isAppRunning() && PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_active", 1) == 1) {
			SendGameNotification(intent);
		}

		// The service is stopped right after one pass, so each start does at most one check and
		// one send.
		stopService(intent);
		// If the process is killed, the service is not restarted until it is started again.
		return START_NOT_STICKY;
	}

	/**
	 * Returns true whenever no exception occurs, whether or not a notification went out; false
	 * only means an exception was caught and logged, and onStartCommand ignores the result.
	 */
	boolean SendGameNotification(Intent intent) {

		try {
			Log.v("BxAds", "BxAds - Game Notifications - notifications service - running");

			GameNotification gameNotification = GameNotificationsManager.GetNextGameNotification(this);

			// Both counters default to 0, so with no stored maximum the check below fails and
			// nothing is sent.
			int max_repeats = PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_max_repeats", 0);
			int current_repeats = PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_current_repeats", 0);
			Log.v("BxAds", "BxAds - Game Notifications - notifications service - try to send notif with max repeats: " + max_repeats + " and current repeats: " + current_repeats);

			// Example: max 3 and current 2 sends once and stores 3; the next call sees 3 < 3 as
			// false and skips unless the stored values change.
			if ((gameNotification != null) && (current_repeats < max_repeats)) {
				Log.v("BxAds", "BxAds - Game Notifications - notifications service - game notifications available");

				// The message serves as both ticker and body text. The empty url selects the app's
				// launch intent. The notification id is both the notify id and the displayed
				// number.
				SendNotification(gameNotification.get_gameNotificationMessage(), gameNotification.get_gameNotificationTitle(), gameNotification.get_gameNotificationMessage(), gameNotification.get_gameNotificationIconName(), "", false, gameNotification.get_gameNotificationId());

				// UPDATE CURRENT REPEATS FOR TRACKING MAX REPEATS
				SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
				e.putInt("game_notifications_current_repeats", current_repeats + 1);
				// commit writes synchronously, so the new count is stored before the next start
				// reads it.
				e.commit(); // applies changes
			} else {
				Log.v("BxAds", "BxAds - Game Notifications - notifications service - cannot send notifications");
			}

			return true;

		} catch (Exception e) {
			Log.v("BxAds", "BxAds - Game Notifications - exception: " + e.toString());
			return false;
		}

	}

	/**
	 * Builds one auto-cancelling notification and posts it under helloId; posting again with the
	 * same id replaces the earlier one.
	 */
	public void SendNotification(String tickerText, String contentTitle, String contentText, String iconName, String url, boolean isCustomIntent, int helloId) {
		Log.v("BxAds", "BxAds - SendNotification");

		// icon
		if ((iconName == null) || iconName.isEmpty() || iconName.equals("-")) {
			// Null, empty or "-" icon names fall back to this drawable name.
			iconName = "ic_stat_notify_msg";
		}

		int icon = 0;
		try {
			// An unknown name yields 0 from getIdentifier, not an exception, and falls back too.
			icon = getResources().getIdentifier(iconName, "drawable", getPackageName());
			if (icon == 0)
				icon = getResources().getIdentifier("app_icon", "drawable", getPackageName());
		} catch (Exception e) {
			icon = getResources().getIdentifier("app_icon", "drawable", getPackageName());
		}

		// when
		long when = System.currentTimeMillis();

		// contentIntent
		PendingIntent contentIntent = null;

		// A non-empty url is opened in a viewer on tap; otherwise the tap launches this app.
		if (url != null && !url.isEmpty()) {
			Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			contentIntent = PendingIntent.getActivity(BxService.this, 0, notificationIntent, 0);
		} else {
			Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			contentIntent = PendingIntent.getActivity(BxService.this, 0, notificationIntent, 0);
		}

		// mNotificationManager
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Log.v("BxAds", "BxAds - SendNotification - icon: " + icon);
		Log.v("BxAds", "BxAds - SendNotification - contentTitle: " + contentTitle);
		Log.v("BxAds", "BxAds - SendNotification - contentText: " + contentText);
		Log.v("BxAds", "BxAds - SendNotification - tickerText: " + tickerText);
		Log.v("BxAds", "BxAds - SendNotification - when: " + when);
		Log.v("BxAds", "BxAds - SendNotification - helloId: " + helloId);
		Log.v("BxAds", "BxAds - SendNotification - contentIntent: " + contentIntent);

		// configuring notification

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(BxService.this).setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText).setTicker(tickerText).setWhen(when).setNumber(helloId).setAutoCancel(true).setOnlyAlertOnce(true).setContentIntent(contentIntent);

		// configuring delete intent for notifications not clicked
		if (isCustomIntent) {
			// With a custom intent, dismissing the notification fires the same intent as tapping
			// it.
			mBuilder.setDeleteIntent(contentIntent);
		}

		// set notifications defaults (sound, vibrate, lights)
		mBuilder.setDefaults(23);

		mNotificationManager.notify(helloId, mBuilder.build());
	}

	private boolean isAppRunning() {
		// The app is in front while its own process has foreground importance.
		ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(processInfo);

		if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
			return true;
		} 
		return false;
	}
}
