/*
 * Runs one action on an AdWebView, chosen by an int code, so a caller can post that action as a
 * Runnable. Codes 2 and 3 pause and resume the view, code 5 dispatches the onSdkImpression event,
 * and every other code destroys it.
 */
package app.core;

public final class AdEventRunnable implements Runnable {
    public final AdWebView adView;
    public final int eventType;

    public AdEventRunnable(AdWebView adView, int eventType) {
        this.eventType = eventType;
        this.adView = adView;
    }

    @Override
    public void run() {
        switch(this.eventType) {
            case 0:
                this.adView.destroy();
                break;
            case 1:
                this.adView.destroy();
                break;
            case 2:
                this.adView.onPause();
                break;
            case 3:
                this.adView.onResume();
                break;
            case 4:
                this.adView.destroy();
                break;
            case 5:
                BackingContainer backingCont = new BackingContainer(0);
                this.adView.dispatchEvent("onSdkImpression", backingCont);
                break;
            // Unknown codes, such as -1 or 6, land here and also destroy the view.
            default: {
                this.adView.destroy();
                break;
            }
        }

    }
}
