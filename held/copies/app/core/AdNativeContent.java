/*
 * Read-only view of one native ad as a Binder-style interface: text, image, rating, media and
 * choice assets come through getters, and recordImpression reports an impression with a Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AdNativeContent extends IInterface {
    AdVideoController getVideoController();

    String getBody();

    List getImages();

    String getStore();

    AdResponseInterface getIcon();

    String getHeadline();

    String getAdvertiser();

    String getPrice();

    double getStarRating();

    void recordImpression(Bundle bundle);

    String getCallToAction();

    VideoControllerService getMediaContent();

    AdChoicesContent getAdChoicesInfo();

    WrappedObject getExtras();

    WrappedObject getContentWrapper();

    List getAssetNames();
}
