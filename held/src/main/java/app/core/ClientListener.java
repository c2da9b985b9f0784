/*
 * Declares the callbacks a client listener implements: connection outcomes, API call processing,
 * state restore, pause and release.
 */
package app.core;

import android.os.Bundle;

public interface ClientListener {
    void handle(ConnectionOutcome result, ApiDescriptor api, boolean flag);

    boolean isReady();

    void onPause();

    void onRestoreState(Bundle bundle);

    ApiCall process(ApiCall call);

    void release();

    void setMode(int mode);
}
