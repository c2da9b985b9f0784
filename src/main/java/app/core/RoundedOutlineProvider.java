package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final MotionLabel view;

    public RoundedOutlineProvider(MotionLabel motionLabel, int kind) {
        this.kind = kind;
        this.view = motionLabel;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Sizes come from the stored label, not the view argument.
        switch (this.kind) {
            case 0:
                MotionLabel motionLabel = this.view;
                int width = motionLabel.getWidth();
                int height = motionLabel.getHeight();
                // The radius is half the shorter side scaled by roundPercent. For 200 x 100 with roundPercent = 1 the
                // radius is 50, giving fully round ends.
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * motionLabel.getRoundPercent()) / 2.0f);
                return;
            default:
                MotionLabel motionLabel2 = this.view;
                // Any kind other than 0 uses the fixed radius round.
                outline.setRoundRect(0, 0, motionLabel2.getWidth(), motionLabel2.getHeight(), motionLabel2.getRound());
                return;
        }
    }
}
