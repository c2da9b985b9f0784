/*
 * FrameLayout that stacks its children vertically below a top offset instead of overlapping them.
 * onMeasure fits the second child under the first unless scrolling is enabled, and onLayout moves
 * each child below the one before it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class StackedFrameLayout extends FrameLayout {
    /**
     * Extra space above the first child, used by both measuring and layout and separate from the
     * view's own padding.
     */
    public int paddingTop;
    public boolean scrollingEnabled;

    public StackedFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        int pastHeight = this.paddingTop;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Each child is moved to the later of its current top and the running bottom, plus its
            // top margin. For example, with paddingTop 10, top 0, margins 4 and 6 and height 50,
            // it is placed at 14 to 64 and the next child at 70 or lower.
            int t = Math.max(pastHeight, child.getTop()) + params.topMargin;
            child.layout(child.getLeft(), t, child.getRight(), child.getMeasuredHeight() + t);
            pastHeight = t + child.getMeasuredHeight() + params.bottomMargin;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        View child1 = getChildAt(0);
        LayoutParams params1;
        int bottom1 = 0;
        int mh1 = View.MeasureSpec.getSize(heightMeasureSpec);
        if (childCount > 1) {
            child1 = getChildAt(0);
            measureChild(child1, widthMeasureSpec, heightMeasureSpec);
            params1 = (LayoutParams) child1.getLayoutParams();
            bottom1 = child1.getMeasuredHeight() + params1.bottomMargin + params1.topMargin;
            // Height left for the second child: with spec size 800, paddingTop 20 and a first
            // child of 200 plus margins 10 and 10, this gives 800 - 220 - 20 = 560.
            int T = mh1 - bottom1 - this.paddingTop;
            child1 = getChildAt(1);
            if (!this.scrollingEnabled) {
                // Integer.MIN_VALUE equals the AT_MOST mode bits, so the second child is capped at
                // the leftover height.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(T, Integer.MIN_VALUE);
            }
        }
        
        LayoutParams params2 = (LayoutParams) child1.getLayoutParams();
        measureChild(child1, widthMeasureSpec, heightMeasureSpec);
        int bottom2 = child1.getMeasuredHeight() + params2.bottomMargin + params2.topMargin;
        // With scrolling on, the total can exceed the spec size; a second child measuring 1000
        // gives 220 + 1000 + 20 = 1240.
        int mh2 = Math.max(mh1, bottom1 + bottom2 + this.paddingTop);
        this.setMeasuredDimension(this.getMeasuredWidth(), mh2);
    }

    public void setPaddingTop(int i) {
        this.paddingTop = i;
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
