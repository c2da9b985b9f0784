package com.obrinex.screenmirroring.casttotv.miracast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.core.ViewExtKt;

/**
 * An empty view as tall as the status bar, put at the top of full-screen layouts so their
 * content starts below it. The width follows the layout.
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, ViewExtKt.getStatusBarHeight(getContext()));
    }
}
