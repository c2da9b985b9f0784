/*
 * Writes extras into the Intent given as the argument, changing it in place and returning Unit:
 * index 0 stores flag under CAN_SHOW_ADS, while every other index, negative included, stores a
 * fixed active-screen string plus flag under EXTRA_IS_USER_DONT_FIND_TV.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Intent;

// Puts a boolean extra into the launch intent; index selects which extras are set.
public final class LaunchIntentExtrasFunction implements Function1 {
    public final int index;
    public final boolean flag;

    public LaunchIntentExtrasFunction(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // A non-Intent argument throws ClassCastException here, before the null check runs.
        Intent intent = (Intent) obj;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("CAN_SHOW_ADS", this.flag);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("EXTRA_ACTIVE_SCREEN", "User_click_Cant_find_my_tv");
                intent.putExtra("EXTRA_IS_USER_DONT_FIND_TV", this.flag);
                return unit;
        }
    }
}
