package app.core;

import android.graphics.Bitmap;

/**
 * One entry of the browser's tab overview grid: the tab's position in its TabManager, the title
 * and URL shown, its last preview and favicon (either may be null), and whether it is the current
 * tab.
 */
public final class TabItem2 {
    public final int index;
    public final String title;
    public final String url;
    public final Bitmap screenshot;
    public final Bitmap favicon;
    public final boolean active;

    public TabItem2(int index, String title, String url, Bitmap screenshot, Bitmap favicon, boolean active) {
        this.index = index;
        this.title = title;
        this.url = url;
        this.screenshot = screenshot;
        this.favicon = favicon;
        this.active = active;
    }
}
