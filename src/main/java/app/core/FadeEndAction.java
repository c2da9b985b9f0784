package app.core;

import android.view.View;

/**
 * End action of a sheet background's fade-out (cast screens' playlist sheets): once the view is
 * fully transparent it is taken out of the layout, so it no longer takes touches. kind tells the
 * call sites apart.
 */
public final class FadeEndAction implements Runnable {
    public final View view;
    public final int kind;

    public FadeEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
