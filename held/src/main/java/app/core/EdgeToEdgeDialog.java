package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import app.core.fz0;

public final class EdgeToEdgeDialog extends ExpandedBottomSheetDialog {
    public EdgeToEdgeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // If there is no window, the controller setup is skipped, but the inset changes below
        // still run.
        if (window != null) {
            fz0.e(window);
            View decorView = window.getDecorView();
            TaskCompleteListener taskCompleteListener = new TaskCompleteListener(decorView);
            // The controller is picked by API level: 35 and up, 30 to 34, else the legacy one.
            Logger2 logger2 = Build.VERSION.SDK_INT >= 35 ? new WindowControllerApi35(window, taskCompleteListener) : Build.VERSION.SDK_INT >= 30 ? new WindowControllerApi30(window, taskCompleteListener) : new WindowControllerLegacy(window, taskCompleteListener);
            logger2.setBehavior(2);
            logger2.apply();
        }

        // With fitsSystemWindows off, these views stop padding themselves for the system bars.
        // Either view may be absent.
        View containerView = findViewById(R.id.container);
        if (containerView != null) {
            containerView.setFitsSystemWindows(false);
        }
        View coordinatorView = findViewById(R.id.coordinator);
        if (coordinatorView != null) {
            coordinatorView.setFitsSystemWindows(false);
        }
    }
}
