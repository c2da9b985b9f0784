package app.core;

import com.obrinex.ads.listapp.ListAppAd;

/**
 * The app's listener for a list-of-apps ad: the list page arrived, or it did not (with the
 * dispatcher of the screen that asked, so the app can close it).
 */
public interface AdListener {
    void onDataLoadSuccess(ListAppAd ad, AdData data);

    void onAdFailedToLoad(ListAppAd ad, AdCallbackAdapter dispatcher, AdError error);
}
