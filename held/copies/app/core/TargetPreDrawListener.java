/*
 * A single pre-draw listener class serving two roles, selected by which constructor built it.
 * Given a ViewSizeResolver, it waits until the view's width and height are usable, reports them to
 * every queued size callback, then removes the resolver's stored listener from the tree observer
 * and empties the queue. Given a TransitionDrawView, it posts an animation redraw and ends any
 * pending view transition on the stored container. onPreDraw returns true on both paths, so
 * drawing is never cancelled.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Role selector set only by the constructors: 0 is the size-resolver path, 1 the transition
     * path.
     */
    public final int type;
    /**
     * For type 0 the resolver is held through a WeakReference, so once it is collected onPreDraw
     * does nothing; for type 1 the TransitionDrawView is held directly.
     */
    public final Object target;

    public TargetPreDrawListener(ViewSizeResolver viewSizeResolver) {
        this.type = 0;
        this.target = new WeakReference(viewSizeResolver);
    }

    @Override
    public final boolean onPreDraw() {
        int widthParam;
        int heightParam;
        int listenerType = this.type;
        Object obj = this.target;
        switch (listenerType) {
            case 0:
                Log.isLoggable("CustomViewTarget", 2);
                ViewSizeResolver viewSizeResolver = (ViewSizeResolver) ((WeakReference) obj).get();
                if (viewSizeResolver != null) {
                    ArrayList arrayList = viewSizeResolver.callbacks;
                    View view = viewSizeResolver.view;
                    if (!arrayList.isEmpty()) {
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Missing layout params count as 0 for the requested width, and likewise
                        // for the height below.
                        if (layoutParams != null) {
                            widthParam = layoutParams.width;
                        } else {
                            widthParam = 0;
                        }
                        int targetWidth = viewSizeResolver.getTargetDimension(view.getWidth(), widthParam, horizontalPadding);
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        if (layoutParams2 != null) {
                            heightParam = layoutParams2.height;
                        } else {
                            heightParam = 0;
                        }
                        int targetHeight = viewSizeResolver.getTargetDimension(view.getHeight(), heightParam, verticalPadding);
                        // Both sizes must be positive or equal to Integer.MIN_VALUE. Otherwise the
                        // callbacks stay queued and a later pre-draw pass retries.
                        if (targetWidth > 0 || targetWidth == Integer.MIN_VALUE) {
                            if (targetHeight > 0 || targetHeight == Integer.MIN_VALUE) {
                                // Iterates over a copy, so callbacks that change the list inside
                                // onSizeResolved do not disturb the loop.
                                Iterator it = new ArrayList(arrayList).iterator();
                                while (it.hasNext()) {
                                    SizeCallback sizeCallback = (SizeCallback) it.next();
                                    ((SizeRequest) sizeCallback).onSizeResolved(targetWidth, targetHeight);
                                }
                                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                                // ViewTreeObserver throws when used after it is no longer alive,
                                // so removal is skipped in that case.
                                if (viewTreeObserver.isAlive()) {
                                    viewTreeObserver.removeOnPreDrawListener(viewSizeResolver.callback);
                                }
                                viewSizeResolver.callback = null;
                                arrayList.clear();
                            }
                        }
                    }
                }
                return true;
            default:
                TransitionDrawView drawView = (TransitionDrawView) obj;
                drawView.postInvalidateOnAnimation();
                ViewGroup viewGroup = drawView.transitionContainer;
                // The transition is ended only when both the container and the view are set.
                // Clearing both afterwards leaves later passes doing only the invalidation.
                if (!(viewGroup == null || drawView.transitionView == null)) {
                    viewGroup.endViewTransition(drawView.transitionView);
                    drawView.transitionContainer.postInvalidateOnAnimation();
                    drawView.transitionContainer = null;
                    drawView.transitionView = null;
                }
                return true;
        }
    }

    public TargetPreDrawListener(TransitionDrawView drawView) {
        this.type = 1;
        this.target = drawView;
    }
}
