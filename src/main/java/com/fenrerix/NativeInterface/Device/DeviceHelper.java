package com.fenrerix.NativeInterface.Device;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Calendar;
import java.util.List;

/**
 * Static helpers that use the activity stored by doOnCreate. Every method except getConnectionType
 * dereferences it, so they throw NullPointerException before doOnCreate is called.
 */
public class DeviceHelper {

    private static Activity mActivity = null;

    public static void copyToClipBoard(final String txt)
    {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", txt));
        }
    }

    public static void doOnCreate( Activity activity) {
        // Holds a static reference to the activity for the other helpers.
        mActivity = activity;
    }

    /**
     * Check the type of connection available on the device.
     * <p/>
     * @returns an integer corresponding to the following scale:
     * - 0: No connection could be found.
     * - 1: A Mobile connection was found.
     * - 2: A Wifi connection was found.
     * - 3: A VPN connection was found.
     */
    public static int getConnectionType(Context context) {
        int result = 0;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // From API 23 the capabilities of the active network are used, since getActiveNetwork
            // only exists from there. Older versions fall back to the NetworkInfo type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (capabilities == null) {
                    result = 0;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result = 2;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = 1;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    result = 3;
                } else {
                    result = 0;
                }
            } else {

                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo == null) {
                    result = 0;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    result = 2;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    result = 1;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                    result = 3;
                } else {
                    result = 0;
                }
            }
        }
        return result;
    }

    public static boolean isInstalledApp(String packageName) {
        final PackageManager pm = mActivity.getPackageManager();
        // On Android 11 and later, package visibility rules can hide apps not declared in the
        // manifest, so an installed app may not appear in this list.
        List<ApplicationInfo> listapp = pm.getInstalledApplications(0);
        for (ApplicationInfo app : listapp) {
            if (app.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    
    public static boolean isOnline() {
        int conn = getConnectionType(mActivity.getApplicationContext());
        // Only mobile (1) and Wi-Fi (2) count as online. A VPN-only result (3) or no connection
        // (0) gives false.
        return conn == 1 || conn == 2;
    }

    public static void schedule(String className, int hour, int requestCode) {

        PendingIntent myPendingIntent = getPendingIntent(className, requestCode);

        // to schedule the repeating alarm
        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.HOUR_OF_DAY, hour); // first time
        // RTC_WAKEUP fires at wall-clock time even when the device is asleep. The alarm then
        // repeats every day after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, myPendingIntent);
    }

    public static void unSchedule(int requestCode) {

        PendingIntent myPendingIntent = getPendingIntent(null, requestCode);


        // to cancel the repeating alarm set up in schedule()
        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(myPendingIntent);
    }

    private static PendingIntent getPendingIntent(String className, int request) {
        // The extra is not part of the intent's identity, so unSchedule finds the alarm without it.
        Intent intent = new Intent(mActivity, AlarmReceiver.class);
        intent.putExtra(AlarmReceiver.EXTRA_CLASS_NAME, className);
        return PendingIntent.getBroadcast(mActivity, request, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
