/*
 * Robolectric tests for game notifications: the repeating alarm, the BxService that the alarm
 * starts, the choice of the next due entry and the list saved in default shared preferences. Each
 * test adds entries through AddNotification. It then either fires the scheduled alarm by hand and
 * runs the service, or calls GetNextGameNotification directly and checks the saved string and the
 * sent-repeats counter.
 */
package com.galvenor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.PreferenceManager;

import com.galvenor.gameNotifications.GameNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static com.galvenor.gameNotifications.GameNotificationsManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameNotificationsTest {
    private Application app;
    private SharedPreferences prefs;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Each test starts with InitGameNotifications called on a fully set-up activity.
        InitGameNotifications(Robolectric.buildActivity(Activity.class).setup().get());
    }

    // The game's process in front or behind, with its own task listed, as a current platform
    // lists only the caller's tasks
    private void inFront(boolean front) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "X");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The process entry carries this process's pid, so its importance is the one read for the
        // running app.
        process.pid = Process.myPid();
        process.importance = front ? IMPORTANCE_FOREGROUND : IMPORTANCE_CACHED;
        var manager = shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE));
        manager.setTasks(Collections.singletonList(task));
        manager.setProcesses(Collections.singletonList(process));
    }

    /**
     * Checks that the alarm repeats every 20000 ms and first fires 15000 to 16999 ms after the
     * saved init time. It then sends the alarm's PendingIntent, idles the main looper so
     * StartBxService receives the broadcast, and runs the started BxService by hand through create
     * and startCommand.
     */
    private void fireAlarmAndRunService() throws Exception {
        var alarm = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        assertEquals(20000, alarm.getIntervalMs());
        long delay = alarm.getTriggerAtMs() - prefs.getLong("game_notifications_service_init_time", 0);
        assertTrue(delay >= 15000 && delay < 17000);
        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        var started = shadowOf(app).getNextStartedService();
        assertEquals(BxService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BxService.class, started).create().startCommand(0, 1);
    }

    /**
     * Not read-only: as the round-trip test shows, each call spends one repeat of the returned
     * entry and rewrites the saved list.
     */
    private GameNotification next() {
        return GetNextGameNotification(app);
    }

    private String saved() {
        return prefs.getString("game_notifications_list", "");
    }

    private int repeatsSent() {
        return prefs.getInt("game_notifications_current_repeats", 0);
    }

    /**
     * With max repeats 1, both entries are due at 0 s and priority 5 beats 1, so id 7 is posted.
     * The second alarm, fired with the task list empty, posts nothing and the sent count stays at
     * 1.
     */
    @Test
    public void alarmPostsTheDueNotificationOfHighestPriorityUpToMaxRepeats() throws Exception {
        prefs.edit().putInt("game_notifications_max_repeats", 1).commit();
        AddNotification("Low", "Meh", 0, 1, 3, "-", 6);
        AddNotification("Hi", "Come back", 0, 5, 3, "-", 7);
        InitGameNotificationsService();
        inFront(false);

        fireAlarmAndRunService();
        Notification posted = shadowOf(notifications).getNotification(7);
        assertEquals("Hi", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TEXT));
        // The entry's icon name is "-", yet the small icon must be the ic_stat_notify_msg
        // drawable.
        int icon = app.getResources().getIdentifier("ic_stat_notify_msg", "drawable", app.getPackageName());
        assertEquals(icon, posted.getSmallIcon().getResId());
        assertEquals(1, repeatsSent());

        notifications.cancelAll();
        // The game's task gone, as when it is swiped away
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        fireAlarmAndRunService();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, repeatsSent());
    }

    /**
     * While the process is in the foreground the service posts nothing and leaves the sent count
     * at 0.
     */
    @Test
    public void alarmPostsNothingWhileTheGameIsInFront() throws Exception {
        prefs.edit().putInt("game_notifications_max_repeats", 5).commit();
        AddNotification("Hi", "Come back", 0, 5, 3, "-", 7);
        InitGameNotificationsService();
        inFront(true);

        fireAlarmAndRunService();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(0, repeatsSent());
    }

    /**
     * C has the top priority 9 but is due only 3600 s after init, so B (priority 5) wins among the
     * due entries.
     */
    @Test
    public void picksTheHighestPriorityAmongDueEntriesOnly() {
        InitGameNotificationsService();
        AddNotification("A", "a", 0, 1, 9, "-", 1);
        AddNotification("B", "b", 0, 5, 9, "-", 2);
        AddNotification("C", "c", 3600, 9, 9, "-", 3);
        assertEquals("B", next().get_gameNotificationTitle());

        long init = prefs.getLong("game_notifications_service_init_time", 0);
        // Moving init back by 3601000 ms makes 3601 s look elapsed, past C's 3600, so C is now due
        // and wins on priority.
        prefs.edit().putLong("game_notifications_service_init_time", init - 3601000L).commit();
        assertEquals("C", next().get_gameNotificationTitle());
    }

    @Test
    public void savedListRoundTripsAndDropsAnEntryOnceItsRepeatsAreSpent() {
        AddNotification("Hi", "Come back", 0, 2, 1, "icon", 5);
        // The saved form is the entry count, then each entry's title, message, time, priority,
        // repeats, icon name and id, with every field followed by '#'.
        assertEquals("1#Hi#Come back#0#2#1#icon#5#", saved());

        GameNotification first = next();
        assertEquals("Come back", first.get_gameNotificationMessage());
        assertEquals("icon", first.get_gameNotificationIconName());
        assertEquals(5, first.get_gameNotificationId());
        assertEquals("1#Hi#Come back#0#2#0#icon#5#", saved());

        // The second pick returns the entry with repeats at -1 and removes it, leaving a count of
        // 0; a third pick finds nothing and returns null.
        assertEquals(-1, next().get_gameNotificationRepeats());
        assertEquals("0#", saved());
        assertNull(next());
    }
}
