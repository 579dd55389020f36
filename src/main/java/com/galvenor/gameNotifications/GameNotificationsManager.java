/*
 * Keeps a list of game notifications and stores it in default shared preferences as one
 * '#'-separated string. It also schedules a repeating alarm that broadcasts to StartBxService, and
 * that context later asks for the next notification to show. InitGameNotifications must run first,
 * because AddNotification and InitGameNotificationsService read preferences through the activity
 * it stores. InitGameNotificationsService records the start time that GetNextGameNotification
 * measures delays from. The in-memory list holds only what was added in this process.
 * GetNextGameNotification rebuilds its own list from the saved string, so the two meet only
 * through preferences.
 */
package com.galvenor.gameNotifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.galvenor.BxService;
import com.galvenor.StartBxService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameNotificationsManager {
	
    /**
     * Set by InitGameNotifications and used as the preferences context by the static methods.
     */
    private static Activity _mainActivity = null;
    private static List<GameNotification> _notificationsList = null;

    private static void SortNotificationsList() {
        if (_notificationsList != null)
            Collections.sort(_notificationsList, new CustomComparator());
    }

    /**
     * Delays shorter than the stored minimum are raised to it. For example, with a minimum of 15 a
     * time of 5 is stored as 15. The whole list is then rewritten to preferences on every add.
     */
    public static void AddNotification(String title, String message, int time, int priority, int repeats, String iconName, int id)
    {
        if (_notificationsList == null)
            _notificationsList = new ArrayList<GameNotification>();

        // The default here is 0, while InitGameNotificationsService falls back to 15 when the key
        // is missing.
        int gameNotificationsMinTime = PreferenceManager.getDefaultSharedPreferences(_mainActivity).getInt("game_notifications_min_time", 0);
        if (time < gameNotificationsMinTime)
            time = gameNotificationsMinTime;

        GameNotification notification = new GameNotification(title, message, time, priority, repeats, iconName, id);
        _notificationsList.add(notification);

        SaveNotificationsList(_mainActivity, _notificationsList);
    }

    /**
     * Resets everything: it starts a fresh in-memory list, stops the service, and cancels the
     * posted notification with id 1. It then writes an empty list ("0#"), a start time of 0 and a
     * repeat counter of 0.
     */
    public static void InitGameNotifications(Activity activity)
    {
        Log.v("BxAds", "BxAds - GameNotificationsManager - InitGameNotificationsS");

        _mainActivity = activity;
        _notificationsList = new ArrayList<GameNotification>();
        _mainActivity.stopService(new Intent(_mainActivity, BxService.class));
        ((NotificationManager)_mainActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(_mainActivity).edit();
        editor.putString("game_notifications_list", "0#");
		editor.putLong("game_notifications_service_init_time", 0);
        editor.putInt("game_notifications_current_repeats", 0);
        editor.commit();
    }

    /**
     * Stops the running service and stores the current time as the point from which notification
     * delays are counted. It then schedules the alarm on the UI thread. It does nothing if
     * InitGameNotifications has not supplied an activity.
     */
    public static void InitGameNotificationsService()
    {
        Log.v("BxAds", "BxAds - GameNotificationsManager - InitGameNotificationsService");

		if (_mainActivity == null) {
			return;
		}		
			
        _mainActivity.stopService(new Intent(_mainActivity, BxService.class));
		
        long lastTime = Calendar.getInstance().getTimeInMillis();  
        final int gameNotificationsMinTime = PreferenceManager.getDefaultSharedPreferences(_mainActivity).getInt("game_notifications_min_time", 15);
        final int gameNotificationsRepeatTime = PreferenceManager.getDefaultSharedPreferences(_mainActivity).getInt("game_notifications_repeat_time", 20);

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(_mainActivity).edit();
		editor.putLong("game_notifications_service_init_time", lastTime);
		editor.commit();
		
		Log.v("BxAds", "BxAds - GameNotificationsManager - InitGameNotificationsService - gameNotificationsMinTime: " + gameNotificationsMinTime);
		Log.v("BxAds", "BxAds - GameNotificationsManager - InitGameNotificationsService - gameNotificationsRepeatTime: " + gameNotificationsRepeatTime);
		
		_mainActivity.runOnUiThread(new Runnable() {  
			public void run() {  
				AlarmManager alarmMgr = (AlarmManager)_mainActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
				Intent alarmIntent = new Intent(_mainActivity.getApplicationContext(), StartBxService.class);
				// FLAG_CANCEL_CURRENT replaces any earlier broadcast intent with request code 0,
				// so calling this again reschedules rather than adding a second alarm.
				PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(_mainActivity.getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.SECOND, gameNotificationsMinTime);
				// The first trigger comes minTime seconds from now, then it repeats every
				// repeatTime seconds. With the defaults that is 15 s, then every 20 s (20000 ms).
				// The 1000L keeps the product in long arithmetic.
				alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), gameNotificationsRepeatTime * 1000L, alarmPendingIntent);

				Log.v("BxAds", "BxAds - Game Notifications - notifications service initialized with time: " + gameNotificationsMinTime + "s and repeat time: " + gameNotificationsRepeatTime + "s");
			}  
		});  
    }

    /**
     * Writes "count#" and then seven fields per notification: title, message, time, priority,
     * repeats, icon name and id, each followed by '#'. One entry gives for example
     * "1#Hi#Play#30#2#1#ic#5#". Nothing is written if either argument is null.
     */
    private static void SaveNotificationsList(Context context, List<GameNotification> notificationsList) {
        if (context != null && notificationsList != null)
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String savedList = "".concat(Integer.toString(notificationsList.size())).concat("#");
            for (int i = 0; i < notificationsList.size(); i++)
            {
                GameNotification notification = notificationsList.get(i);
                savedList = savedList + notification.get_gameNotificationTitle() + "#";
                Log.v("BxAds", "NotificationList[" + i + "] - Title: " + notification.get_gameNotificationTitle());
                savedList = savedList + notification.get_gameNotificationMessage() + "#";
                Log.v("BxAds", "NotificationList[" + i + "] - Message: " + notification.get_gameNotificationMessage());
                savedList = savedList.concat(Integer.toString(notification.get_gameNotificationTime())).concat("#");
                Log.v("BxAds", "NotificationList[" + i + "] - Time: " + notification.get_gameNotificationTime());
                savedList = savedList.concat(Integer.toString(notification.get_gameNotificationPriority())).concat("#");
                Log.v("BxAds", "NotificationList[" + i + "] - Priority: " + notification.get_gameNotificationPriority());
                savedList = savedList.concat(Integer.toString(notification.get_gameNotificationRepeats())).concat("#");
                Log.v("BxAds", "NotificationList[" + i + "] - Repeats: " + notification.get_gameNotificationRepeats());
                savedList = savedList + notification.get_gameNotificationIconName() + "#";
                Log.v("BxAds", "NotificationList[" + i + "] - IconName: " + notification.get_gameNotificationIconName());
                savedList = savedList.concat(Integer.toString(notification.get_gameNotificationId())).concat("#");
                Log.v("BxAds", "NotificationList[" + i + "] - ID: " + notification.get_gameNotificationId());
                // Ends up as the last entry's id plus 1. It is left untouched when the list is
                // empty.
                editor.putInt("game_notifications_lastid", notification.get_gameNotificationId() + 1);
            }
            editor.putString("game_notifications_list", savedList);
            editor.commit();
        }
    }

    /**
     * Parses the string written by SaveNotificationsList and returns the chosen notification, or
     * null when the stored count is 0. Malformed numeric fields make Integer.parseInt throw.
     */
    public static GameNotification GetNextGameNotification(Context context) {
        String savedList = PreferenceManager.getDefaultSharedPreferences(context).getString("game_notifications_list", "0#");
        String[] splittedSavedList = savedList.split("#");
        GameNotification notification = null;
        int count = Integer.parseInt(splittedSavedList[0]);
        if (count > 0) {
            // index starts on the count at position 0, and each pre-increment steps to the next
            // field, so record i covers positions 7*i+1 to 7*i+7.
            int index = 0;
            List<GameNotification> notificationsList = new ArrayList<GameNotification>();
            for (int i = 0; i < count; i++) {
                String title = splittedSavedList[++index];
                String message = splittedSavedList[++index];
                int time = Integer.parseInt(splittedSavedList[++index]);
                int priority = Integer.parseInt(splittedSavedList[++index]);
                int repeats = Integer.parseInt(splittedSavedList[++index]);
                String iconName = splittedSavedList[++index];
                int id = Integer.parseInt(splittedSavedList[++index]);
                GameNotification newNotification = new GameNotification(title, message, time, priority, repeats, iconName, id);
                notificationsList.add(newNotification);
            }
            return GetNextGameNotification(context, notificationsList);
        }
        return notification;
    }

    /**
     * Picks, among notifications whose delay has passed and whose repeats are not negative, the
     * one with the highest priority. Ties go to the earliest in the list because the comparison is
     * strict. The pick gets Update(), is removed once its repeats drop below zero, and the list is
     * saved back.
     */
    private static GameNotification GetNextGameNotification(Context context, List<GameNotification> notificationsList) {

		GameNotification notification = null;
        if (notificationsList == null)
        {
            return notification;
        }
		
        long time = Calendar.getInstance().getTimeInMillis();
        // If the service was never started (time still 0 after InitGameNotifications), the elapsed
        // time is the whole epoch value, so every entry counts as due.
        long lastTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("game_notifications_service_init_time", 0l);
        // Priorities at or below -9999 can never be picked.
        int maxPriority = -9999;
        int maxIndex = -1;
        for (int i = 0; i < notificationsList.size(); i++)
        {
            GameNotification currentNotification = notificationsList.get(i);
            // Time is in seconds. An entry with time 60 becomes due 60000 ms after the stored
            // start time.
            if (time - lastTime >= currentNotification.get_gameNotificationTime() * 1000L)
            {
                if (currentNotification.get_gameNotificationPriority() > maxPriority && currentNotification.get_gameNotificationRepeats() >= 0)
                {
                    maxPriority = currentNotification.get_gameNotificationPriority();
                    maxIndex = i;
                    notification = currentNotification;
                }
            }
        }

        if (maxIndex != -1)
        {
            notification.Update();

            if (notification.get_gameNotificationRepeats() < 0 )
            {
                notificationsList.remove(maxIndex);
            }
            SaveNotificationsList(context, notificationsList);
        }

        return notification;
    }

    public static void ClearNotifications() {
        if (_notificationsList != null)
            _notificationsList.clear();
    }

    /**
     * Orders by time descending, so longer delays come first.
     */
    private static class CustomComparator implements Comparator<GameNotification> {
        @Override
        public int compare(GameNotification notification1, GameNotification notification2)
        {
            return notification1.get_gameNotificationTime() > notification2.get_gameNotificationTime() ? -1 :
                    (notification1.get_gameNotificationTime() == notification2.get_gameNotificationTime() ? 0 : 1);
        }
    } 
}
