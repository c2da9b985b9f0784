/*
 * A View whose window system UI visibility always reads as 0, whatever the window's actual flags.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class PlaceholderView extends View {
    @Override // android.view.View
    public final int getWindowSystemUiVisibility() {
        return 0;
    }

    public PlaceholderView(Context context) {
        super(context);
    }
}
