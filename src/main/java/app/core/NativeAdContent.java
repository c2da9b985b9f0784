package app.core;

/**
 * What one in-house ad shows, as the ads server sends it (read with Gson): icon, headline, call to
 * action and its store link, description, app size, rating, downloads, the large image and an
 * optional video. The offline ad screens read the same fields under their own names (iconUrl,
 * bannerUrl, title, content, callToAction/ctaText).
 */
public final class NativeAdContent {
    public String icon;
    public String headline;
    public String cta;
    public String description;
    public String appSize;
    public double rating;
    public double downloads;
    public String image;
    public MediaInfo media;
    /** The store page that the call to action opens. */
    public String googlePlayLink;

    public final String getIcon() {
        return this.icon;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final String getCta() {
        return this.cta;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getAppSize() {
        return this.appSize;
    }

    public final double getRating() {
        return this.rating;
    }

    public final double getDownloads() {
        return this.downloads;
    }

    public final String getImage() {
        return this.image;
    }

    /** Null when the ad has no video; the media view then shows the image. */
    public final MediaInfo getMedia() {
        return this.media;
    }

    public final String getIconUrl() {
        return this.icon;
    }

    public final String getBannerUrl() {
        return this.image;
    }

    public final String getTitle() {
        return this.headline;
    }

    public final String getContent() {
        return this.description;
    }

    public final String getCallToAction() {
        return this.cta;
    }

    public final String getCtaText() {
        return this.cta;
    }
}
