/*
 * Exercises DeviceHelper's static calls. Several of them take no context, so each test first
 * launches AppActivity, whose onCreate runs DeviceHelper.doOnCreate. Clipboard, network, package
 * and alarm results are read back through Robolectric's shadows of the system services, and the
 * alarm tests also fire an alarm through AlarmReceiver.
 */
package com.fenrerix.NativeInterface.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.fenrerix.NativeInterface.AppActivity;
import com.fenrerix.NativeInterface.GameSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameSide.Interstitial.class, GameSide.RewardedVideo.class})
public class DeviceHelperTest {

    private Application app;
    private AppActivity activity;

    @Before
    public void startApp() {
        activity = GameSide.startApp().get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void copyToClipBoardPutsTheTextOnTheClipboard() {
        DeviceHelper.copyToClipBoard("level 7");

        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("level 7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void connectionTypeAndOnlineFollowTheActiveNetwork() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // These are parallel arrays. Wi-Fi maps to type 2 and online, cellular to type 1 and
        // online, and VPN alone to type 3 and offline, so among these transports isOnline holds
        // only for Wi-Fi and cellular.
        int[] transports = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_VPN};
        int[] types = {2, 1, 3};
        boolean[] online = {true, true, false};
        for (int i = 0; i < transports.length; i++) {
            // Each round builds a new capabilities object with just one transport, so no transport
            // from an earlier round carries over.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transports[i]);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

            assertEquals(types[i], DeviceHelper.getConnectionType(app));
            assertEquals(online[i], DeviceHelper.isOnline());
        }

        // With the default network marked inactive, the connection type falls to 0 and the device
        // counts as offline.
        shadowOf(cm).setDefaultNetworkActive(false);
        assertEquals(0, DeviceHelper.getConnectionType(app));
        assertFalse(DeviceHelper.isOnline());
    }

    @Test
    public void isInstalledAppFindsOnlyInstalledPackages() {
        // The test's own package is always installed, while the made-up package name is not.
        assertTrue(DeviceHelper.isInstalledApp(app.getPackageName()));
        assertFalse(DeviceHelper.isInstalledApp("com.example.missing"));
    }

    @Test
    public void scheduleSetsADailyAlarmThatUnScheduleCancels() {
        // The shadow clock is read before scheduling. The second argument is hours from now, so 8
        // gives a trigger of now plus 28,800,000 ms, repeated daily.
        long now = ShadowSystem.currentTimeMillis();
        DeviceHelper.schedule(AppActivity.class.getName(), 1, 1);
        DeviceHelper.schedule(AppActivity.class.getName(), 8, 2);

        // unSchedule takes the third argument given to schedule. Cancelling 1 leaves only the
        // alarm scheduled with 2.
        DeviceHelper.unSchedule(1);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        assertEquals(now + 8 * 60 * 60 * 1000, alarms.get(0).getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
    }

    @Test
    public void firedAlarmStartsTheNamedClass() {
        DeviceHelper.schedule(AppActivity.class.getName(), 30, 1);
        ShadowAlarmManager alarmManager = shadowOf(activity.getSystemService(AlarmManager.class));

        // fireAlarm delivers the alarm's broadcast now, although its trigger is 30 hours ahead.
        alarmManager.fireAlarm(alarmManager.peekNextScheduledAlarm());
        // Idling the main looper lets AlarmReceiver run before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        // AlarmReceiver must add the new-task flag, because it starts the activity from a
        // receiver's context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
