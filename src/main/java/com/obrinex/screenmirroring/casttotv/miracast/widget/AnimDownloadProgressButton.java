package com.obrinex.screenmirroring.casttotv.miracast.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded button that fills from the left as its progress goes from 0 to 1, with its text
 * drawn centred over the fill. The onboarding intro drives the progress while it plays.
 */
public class AnimDownloadProgressButton extends AppCompatTextView {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /** Between 0 and 1. */
    private float progress;
    private float buttonRadius;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue value = new TypedValue();
        int color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.parseColor("#2F6BFF");
        progressPaint.setColor(color);
        trackPaint.setColor(color);
        trackPaint.setAlpha(0x4D);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
    }

    public float getProgress() {
        return progress;
    }

    /** Clamped to 0..1; redraws on the next frame. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    public void setButtonRadius(float radius) {
        this.buttonRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        bounds.set(0f, 0f, width, height);
        canvas.drawRoundRect(bounds, buttonRadius, buttonRadius, trackPaint);
        if (progress > 0f) {
            // The fill is clipped to the rounded shape so its right edge stays straight while
            // its ends keep the button's corners.
            int save = canvas.save();
            canvas.clipRect(0f, 0f, width * progress, height);
            canvas.drawRoundRect(bounds, buttonRadius, buttonRadius, progressPaint);
            canvas.restoreToCount(save);
        }
        super.onDraw(canvas);
    }
}
