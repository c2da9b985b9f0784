/*
 * Result callback that writes a nullable Boolean into the Bundle it receives; kind decides the key
 * and how null is handled.
 */
package app.core;

import android.os.Bundle;

public final class BundleWriter implements ResultCallback {
    public final int kind;
    public final Boolean flag;

    public BundleWriter(Boolean bool, int i) {
        this.kind = i;
        this.flag = bool;
    }

    @Override // app.core.ResultCallback
    public final void onResult(Object obj) {
        // Kind 0 writes "hw_accel" only when the flag is non-null. Any other kind always writes
        // "lft": 1 for true, 0 for false, and -1 for null.
        switch (this.kind) {
            case 0:
                Bundle bundle = (Bundle) obj;
                Boolean bool = this.flag;
                if (bool != null) {
                    bundle.putBoolean("hw_accel", bool.booleanValue());
                    break;
                }
                break;
            default:
                Bundle bundle2 = (Bundle) obj;
                Boolean bool2 = this.flag;
                if (bool2 != null) {
                    if (bool2.booleanValue()) {
                        bundle2.putInt("lft", 1);
                        break;
                    } else {
                        bundle2.putInt("lft", 0);
                        break;
                    }
                } else {
                    bundle2.putInt("lft", -1);
                    break;
                }
        }
    }
}
