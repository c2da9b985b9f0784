package app.core;

import android.content.DialogInterface;

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;

/**
 * Dismiss listener of a screen's microphone guide dialog (MirrorGuideDialog kind 1), by kind.
 * Kind 2 is the browser screen's: its two buttons set adFlag before the dialog closes, so a dismiss
 * with adFlag still false means the dialog was closed without a choice, and the pending cast is
 * dropped like the other refusal paths of WebsiteEventHandler do. Kind 0 (the connection-type
 * screen's, PermissionDialogAction) has no behaviour here: its screen has no field the callers name.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object host;

    public DismissListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.kind == 2) {
            WebsiteActivity activity = (WebsiteActivity) this.host;
            if (!activity.adFlag) {
                activity.cancelCastJob();
                AppUiHelper.onCastStopped(activity);
            }
        }
    }
}
