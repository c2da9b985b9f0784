/*
 * View binding holding a root FrameLayout, an inner content FrameLayout and a ViewStub, all
 * supplied through its constructor.
 */
package app.core;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

public final class StubBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout content;
    public final ViewStub viewStub;

    public StubBinding(
            FrameLayout rootView,
            FrameLayout content,
            ViewStub stub) {
        this.rootView = rootView;
        this.content = content;
        this.viewStub = stub;
    }

    @Override
    public final View getRoot() {
        // Returns the outer frame, not content.
        return rootView;
    }
}
