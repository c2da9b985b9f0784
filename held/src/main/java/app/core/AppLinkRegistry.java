package app.core;

public abstract class AppLinkRegistry {
  /**
   * Package names paired with the URIs that open them.
   */
  public static final Object APP_URLS = ParcelWriter.of(
      new Pair2("com.google.android.youtube.tv", "https://www.youtube.com"),
      new Pair2("com.netflix.ninja", "https://www.netflix.com/browse"),
      new Pair2("com.spotify.tv.android", "spotify://"),
      new Pair2("com.android.vending", "market://"));

}
