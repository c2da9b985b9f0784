package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks, when the user wants to leave a rewarded ad before its time is up, whether to go back to
 * the ad (onShowListener) or to close it without the reward (onCloseListener). The flag marks the
 * rewarded interstitial, which says "skip" rather than "close".
 */
public final class AdController extends AlertDialog {
    public Function0<Unit> onShowListener;
    public Function0<Unit> onCloseListener;

    public AdController(Activity activity, boolean interstitial) {
        super(activity);
        setMessage(interstitial ? "Skip this ad? You will not get the reward."
                : "Close this ad? You will not get the reward.");
        setButton(DialogInterface.BUTTON_NEGATIVE, "Resume", (dialog, which) -> resumeAd());
        setButton(DialogInterface.BUTTON_POSITIVE, interstitial ? "Skip" : "Close", (dialog, which) -> {
            Function0<Unit> listener = this.onCloseListener;
            if (listener != null) {
                listener.invoke();
            }
        });
        setOnCancelListener(dialog -> resumeAd());
    }

    private void resumeAd() {
        Function0<Unit> listener = this.onShowListener;
        if (listener != null) {
            listener.invoke();
        }
    }
}
