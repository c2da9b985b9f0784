package app.core;

import android.view.View;

import androidx.media3.ui.PlayerView;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity;

/**
 * Shows the back button of a preview screen while the player's controller is shown and hides it
 * with the controller. Kind 0 serves PreviewActivityLandscape, 1 PreviewMusicActivity, 2
 * PreviewActivity.
 */
public final class PreviewControllerListener implements PlayerView.ControllerVisibilityListener {
    public final int kind;
    public final BaseCastActivity activity;

    public PreviewControllerListener(int kind, BaseCastActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        View back;
        switch (this.kind) {
            case 0:
                back = ((ActivityBinding2) ((PreviewActivityLandscape) this.activity).getBinding()).backButton;
                break;
            case 1:
                back = ((ActivityBinding) ((PreviewMusicActivity) this.activity).getBinding()).backButton;
                break;
            default:
                back = ((ActivityBinding2) ((PreviewActivity) this.activity).getBinding()).icBack;
                break;
        }
        if (visibility == View.VISIBLE) {
            ViewUtils.show(back);
        } else {
            ViewUtils.hide(back);
        }
    }
}
