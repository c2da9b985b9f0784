package app.core;

import android.view.View;

import com.obrinex.ads.listapplite.EcoListAppLiteView;
import com.obrinex.ads.nativead.view.EcoMediaView;

/**
 * Clicks on the in-house ad views: kind 3 (the info view of EcoListAppLiteView) shows the ad info
 * dialog; kind 4 (the play button of a native ad's video) starts the video and removes the button.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object view;

    public InfoClickListener(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if (this.kind == 3) {
            EcoListAppLiteView.showInfoDialog((EcoListAppLiteView) this.view);
            return;
        }
        EcoMediaView mediaView = (EcoMediaView) this.view;
        if (mediaView.mediaAdController != null) {
            mediaView.mediaAdController.play();
        }
        if (mediaView.coverImageView != null) {
            ViewUtils.hide(mediaView.coverImageView);
        }
    }
}
