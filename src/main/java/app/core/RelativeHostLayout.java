/*
 * A RelativeLayout with nothing added beyond a context-only constructor.
 */
package app.core;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeHostLayout extends RelativeLayout {
  public RelativeHostLayout(Context context) {
    super(context);
  }
}
