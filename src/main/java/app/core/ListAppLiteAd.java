package app.core;

import java.util.List;

/**
 * A small list-of-apps ad for EcoListAppLiteView: its id (whose preview flag the view clears), its
 * kind and the apps it lists.
 */
public final class ListAppLiteAd {
    public String adId;
    public String adConfig;
    public List<App> apps;

    /** One listed app: what its row shows and the store page it opens. */
    public static final class App {
        public String icon;
        public String title;
        public String headline;
        public double rating;
        public String size;
        public String googlePlayLink;
    }
}
