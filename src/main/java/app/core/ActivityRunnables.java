package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;

/**
 * UI-thread steps of the browser screen, by kind: 0 the AirPlay route check answered "ready" (no
 * error to handle), so the mirror start goes on as after a successful connect; 2 opens the keyboard
 * on the current tab's address field (the one-shot EXTRA_IS_NEED_SHOW_KEYBOARD request of onResume).
 */
public final class ActivityRunnables implements Runnable {
    public final int kind;
    public final WebsiteActivity activity;

    public ActivityRunnables(WebsiteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppUiHelper.onCastStarted(this.activity);
                return;
            default:
                TabView selectedTab = this.activity.getTabManager().getCurrentTab();
                if (selectedTab == null) {
                    return;
                }
                TabWebViewBinding binding = selectedTab.getBinding();
                binding.urlInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(binding.urlInput, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
        }
    }
}
