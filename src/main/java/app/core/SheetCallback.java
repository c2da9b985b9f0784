package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * The video queue sheet of VideoCastActivity (kind 2): when the sheet is dragged shut, the player
 * comes back and the dimmed background fades out, as the close icon does (VideoCastCallbacks 1).
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final VideoCastActivity activity;
    public final int kind;

    public SheetCallback(VideoCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            this.activity.setPlayerVisible(true);
            View background = ((VideoCastBinding) this.activity.getBinding()).bgBtnSheet;
            background.animate().alpha(0.0f).withEndAction(new FadeEndAction(background, 6));
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
