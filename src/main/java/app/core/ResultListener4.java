/*
 * Binder interface with two Bundle callbacks, one for events and one for results.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultListener4 extends IInterface {
    void onEvent(Bundle bundle);

    void onResult(Bundle bundle);
}
