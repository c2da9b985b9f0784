/*
 * Drives a smooth scroll of a RecyclerView toward one adapter position, one animation frame at a
 * time. start binds the RecyclerView and the layout manager and posts the first frame to the
 * FlingRunner. Each onAnimationStep then either finishes on the target view, once
 * captureTargetView has recorded it, or refreshes the shared ScrollAction and posts again. stop
 * unbinds everything. onAnimationStep and stop cast this to androidx.recyclerview.widget.c, so
 * each concrete subclass must be that type.
 */
package app.core;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSmoothScroller {
    public final ScrollAction action;
    public boolean hasBeenStarted;
    public androidx.recyclerview.widget.j layoutManager;
    public boolean running;
    public RecyclerView recyclerView;
    public boolean started;
    public int targetPosition = -1;
    public View targetView;

    /**
     * A jumpToPosition of -1 means no jump, which onAnimationStep tests with >= 0.
     */
    public RecyclerSmoothScroller() {
        ScrollAction scrollAction = new ScrollAction();
        scrollAction.jumpToPosition = -1;
        scrollAction.changed = false;
        scrollAction.updateCount = 0;
        scrollAction.dx = 0;
        scrollAction.dy = 0;
        scrollAction.duration = Integer.MIN_VALUE;
        scrollAction.interpolator = null;
        this.action = scrollAction;
    }

    /**
     * Asks the layout manager for the direction only when it implements ScrollVectorSource.
     * Otherwise it logs a warning and returns null, and onAnimationStep then requests a jump
     * instead.
     */
    public PointF computeScrollVectorForPosition(int n) {
        androidx.recyclerview.widget.j manager = layoutManager;
        if (manager instanceof ScrollVectorSource) {
            return ((ScrollVectorSource) manager).computeScrollVector(n);
        }
        Log.w("RecyclerView", "You should override computeScrollVectorForPosition when the LayoutManager does not implement " + ScrollVectorSource.class.getCanonicalName());
        return null;
    }

    public final int getTargetPosition() {
        return this.targetPosition;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final boolean isStarted() {
        return this.started;
    }

    public final void onAnimationStep(int dx, int dy) {
        PointF pointF;
        boolean keepRunning;
        RecyclerView recyclerView2 = this.recyclerView;
        // With no target or no RecyclerView, stop runs; on a started scroller it clears running,
        // targetView and started, so the later branches are skipped.
        if (this.targetPosition == -1 || recyclerView2 == null) {
            stop();
        }
        if (this.running && this.targetView == null) {
            androidx.recyclerview.widget.j manager = this.layoutManager;
            // Before the target view is known, the signs of the vector, each -1, 0 or 1, are
            // passed to i0 unless both components are zero.
            if (!(manager == null || (pointF = computeScrollVectorForPosition(this.targetPosition)) == null)) {
                float f = pointF.x;
                if (!(f == 0.0f && pointF.y == 0.0f)) {
                    recyclerView2.i0((int) Math.signum(f), (int) Math.signum(pointF.y), null);
                }
            }
        }
        this.running = false;
        ScrollAction scrollAction = this.action;
        View view = this.targetView;
        if (view != null) {
            this.recyclerView.getClass();
            androidx.recyclerview.widget.l holder = RecyclerView.N(view);
            // The view counts only if its holder still reports targetPosition; then the subclass
            // fills in the action, the action runs and the scroll ends. Otherwise the view is
            // dropped and the search goes on.
            if ((holder != null ? holder.c() : -1) == this.targetPosition) {
                View view2 = this.targetView;
                ScrollState state = recyclerView2.e1;
                onTargetFound(view2, scrollAction);
                scrollAction.runIfNeeded(recyclerView2);
                stop();
            } else {
                Log.e("RecyclerView", "Passed over target position while smooth scrolling.");
                this.targetView = null;
            }
        }
        if (this.started) {
            ScrollState state = recyclerView2.e1;
            androidx.recyclerview.widget.c scroller = (androidx.recyclerview.widget.c) this;
            if (scroller.recyclerView.n0.v() == 0) {
                scroller.stop();
            } else {
                int remainingX = scroller.o;
                int nextX = remainingX - dx;
                // The product stays positive only while the old and new values share a sign, so a
                // counter that reaches or passes zero becomes 0. For example, o of 100 with dx 30
                // becomes 70, and o of 20 with dx 30 becomes 0.
                if (remainingX * nextX > 0) {
                    scroller.o = nextX;
                } else {
                    scroller.o = 0;
                }
                int remainingY = scroller.p;
                int nextY = remainingY - dy;
                if (remainingY * nextY > 0) {
                    scroller.p = nextY;
                } else {
                    scroller.p = 0;
                }
                // When both counters are 0, the vector is normalized and scaled to 10000, and the
                // action gets 1.2 times the result. For example, (3, 4) has length 5, so o is
                // 6000, p is 8000, and the action's dx and dy are 7200 and 9600. A null or zero
                // vector sets a jump and stops.
                if (scroller.o == 0 && scroller.p == 0) {
                    PointF vector = scroller.computeScrollVectorForPosition(scroller.targetPosition);
                    if (vector != null) {
                        float f4 = vector.x;
                        if (f4 != 0.0f || vector.y != 0.0f) {
                            float f5 = vector.y;
                            float sqrt = (float) Math.sqrt((double) ((f4 * f4) + (f5 * f5)));
                            vector.x /= sqrt;
                            vector.y /= sqrt;
                            scroller.k = vector;
                            scroller.o = (int) (vector.x * 10000.0f);
                            scroller.p = (int) (vector.y * 10000.0f);
                            int scrollTime = scroller.o(10000);
                            scrollAction.dx = (int) (((float) scroller.o) * 1.2f);
                            scrollAction.dy = (int) (((float) scroller.p) * 1.2f);
                            scrollAction.duration = (int) (((float) scrollTime) * 1.2f);
                            scrollAction.interpolator = scroller.i;
                            scrollAction.changed = true;
                        } else {
                            scrollAction.jumpToPosition = scroller.targetPosition;
                            scroller.stop();
                        }
                    } else {
                        scrollAction.jumpToPosition = scroller.targetPosition;
                        scroller.stop();
                    }
                }
            }
            // The jump flag is read before the action runs; another frame is posted only if a jump
            // was set and the scroller is still started.
            keepRunning = scrollAction.jumpToPosition >= 0;
            scrollAction.runIfNeeded(recyclerView2);
            if (keepRunning && this.started) {
                this.running = true;
                recyclerView2.b1.postOnAnimation();
                return;
            }
        }
    }

    public final void setTargetPosition(int n) {
        this.targetPosition = n;
    }

    /**
     * Cancels pending fling work first. Reusing an instance only logs a warning. A target of -1
     * throws IllegalArgumentException after the view and the manager have already been stored.
     */
    public final void start(RecyclerView recyclerView2, androidx.recyclerview.widget.j manager) {
        FlingRunner flingRunner = recyclerView2.b1;
        flingRunner.recyclerView.removeCallbacks(flingRunner);
        flingRunner.overScroller.abortAnimation();
        if (this.hasBeenStarted) {
            Log.w("RecyclerView", "An instance of " + getClass().getSimpleName() + " was started more than once. Each instance of" + getClass().getSimpleName() + " is intended to only be used once. You should create a new instance for each use.");
        }
        this.recyclerView = recyclerView2;
        this.layoutManager = manager;
        int i = this.targetPosition;
        if (i != -1) {
            recyclerView2.e1.targetPosition = i;
            this.started = true;
            this.running = true;
            this.targetView = recyclerView2.n0.q(i);
            this.recyclerView.b1.postOnAnimation();
            this.hasBeenStarted = true;
            return;
        }
        throw new IllegalArgumentException("Invalid target position");
    }

    /**
     * Records the view when its holder's position equals targetPosition; a view without a holder
     * counts as position -1.
     */
    public final void captureTargetView(View view) {
        int i;
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.getClass();
        androidx.recyclerview.widget.l holder = RecyclerView.N(view);
        if (holder != null) {
            i = holder.c();
        } else {
            i = -1;
        }
        if (i == this.targetPosition) {
            this.targetView = view;
        }
    }

    public abstract void onTargetFound(View view, ScrollAction scrollAction);

    /**
     * Acts only while started, so extra calls do nothing. Clears the counters and the vector, the
     * target both here and in the RecyclerView's state, and the manager's e field only when it
     * refers to this scroller.
     */
    public final void stop() {
        if (this.started) {
            this.started = false;
            androidx.recyclerview.widget.c scroller = (androidx.recyclerview.widget.c) this;
            scroller.p = 0;
            scroller.o = 0;
            scroller.k = null;
            this.recyclerView.e1.targetPosition = -1;
            this.targetView = null;
            this.targetPosition = -1;
            this.running = false;
            androidx.recyclerview.widget.j manager = this.layoutManager;
            if (manager.e == this) {
                manager.e = null;
            }
            this.layoutManager = null;
            this.recyclerView = null;
        }
    }
}
