package app.core;

/**
 * An online in-house ad as the ads server sends it: the HTML page to show, the status bar colour
 * that goes with it and, for rewarded ads, the seconds to watch. The full-screen ad screens get it
 * as JSON in the "data_res" extra.
 */
public final class AdData {
    public String html;
    public String colorHex;
    public int duration;

    public final String getHtml() {
        return this.html;
    }

    public final String getColorHex() {
        return this.colorHex;
    }

    public final int getDuration() {
        return this.duration;
    }
}
