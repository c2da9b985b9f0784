/*
 * Receiver that turns every broadcast it gets into a start of SystemAlarmService with the
 * ACTION_CONSTRAINTS_CHANGED action.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintProxy extends BroadcastReceiver {
    public static final int INIT_FLAG = 0;

    static {
        Logger3.tag("ConstraintProxy");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger3 logger3 = Logger3.getInstance();
        Objects.toString(intent);
        logger3.getClass();
        String tag = AlarmCommandHandler.TAG;
        // The forwarded intent is built fresh, so the action and extras of the received broadcast
        // never reach the service.
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }
}
