/*
 * A navigation item view that takes the rail item layout and icon margin from resources, and under
 * an unspecified height constraint is never shorter than the height offered.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class RailItemView extends NavMenuView {
    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first, so getMeasuredHeight below holds the content height
        // before it is compared.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 is UNSPECIFIED: take at least the offered height
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int measuredHeight = getMeasuredHeight();
            // The width and its state flags stay as measured; for example, content measuring 40
            // with 56 offered ends up 56 tall.
            setMeasuredDimension(getMeasuredWidthAndState(), Math.max(measuredHeight, size));
        }
    }

    public RailItemView(Context context) {
        super(context);
    }
}
