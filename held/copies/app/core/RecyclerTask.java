/*
 * Runnable that does one of two follow-up jobs on a RecyclerView, chosen once by the mode passed
 * at construction.
 */
package app.core;

import app.core.vl5;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTask implements Runnable {
    public final RecyclerView view;
    public final int mode;

    public RecyclerTask(RecyclerView view, int dispatch) {
        this.mode = dispatch;
        this.view = view;
    }

    @Override
    public final void run() {
        // Mode 0 acts only while u0 is set and no layout is already requested. It then requests a
        // layout if s0 is clear; otherwise it sets w0 when x0 is set, or else calls p().
        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = this.view;
                if (recyclerView.u0 && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.s0) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.x0) {
                        recyclerView.w0 = true;
                        return;
                    } else {
                        recyclerView.p();
                        return;
                    }
                }
                return;
            // Every mode other than 0 calls h() on M0 when M0 is non-null, and clears k1 in either
            // case.
            default:
                RecyclerView recyclerView5 = this.view;
                vl5 itemAnimator2 = recyclerView5.M0;
                if (itemAnimator2 != null) {
                    itemAnimator2.h();
                }
                recyclerView5.k1 = false;
                return;
        }
    }
}
