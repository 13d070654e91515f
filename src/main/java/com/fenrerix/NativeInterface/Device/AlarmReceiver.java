/*
 * Turns a fired alarm into an activity start. The new-task flag is needed because a receiver's
 * context has no task of its own, and Android refuses startActivity from such a context without
 * that flag.
 */
package com.fenrerix.NativeInterface.Device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm set by DeviceHelper.schedule and starts the activity named by its className
 * extra.
 */
public class AlarmReceiver extends BroadcastReceiver {

    static final String EXTRA_CLASS_NAME = "className";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent start = new Intent();
        start.setClassName(context, intent.getStringExtra(EXTRA_CLASS_NAME));
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }
}
