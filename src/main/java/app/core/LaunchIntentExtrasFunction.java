package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

// Puts a boolean extra into the launch intent; index selects which extras are set.
public final class LaunchIntentExtrasFunction implements Function1 {
    public final int index;
    public final boolean flag;

    public LaunchIntentExtrasFunction(int i, boolean z) {
        this.index = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Intent intent = (Intent) obj;
        // flag becomes the value of CAN_SHOW_ADS for index 0; for every other index it becomes
        // EXTRA_IS_USER_DONT_FIND_TV.
        switch (i) {
            case 0:
                int i2 = MainActivity.MAX_REQUEST_LIMIT;
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("CAN_SHOW_ADS", z);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                // This branch always sets the active-screen extra to the same fixed value,
                // whatever the flag.
                intent.putExtra("EXTRA_ACTIVE_SCREEN", "User_click_Cant_find_my_tv");
                intent.putExtra("EXTRA_IS_USER_DONT_FIND_TV", z);
                return unit;
        }
    }
}
