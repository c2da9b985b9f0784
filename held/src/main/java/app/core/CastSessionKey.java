/*
 * Identity for a cast session, built from a MediaItemBinding's device, callbacks and extras plus a
 * newly generated session id. equals compares the device, the extras and the session id. The
 * callbacks play no part in equals or hashCode.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

public final class CastSessionKey implements SessionOptions {
    public final CastDevice device;
    public final CastSessionCallbacks options;
    public final Bundle extras;
    public final String sessionId;

    public CastSessionKey(MediaItemBinding transcodeJobHandle) {
        this.device = (CastDevice) transcodeJobHandle.device;
        this.options = (CastSessionCallbacks) transcodeJobHandle.options;
        this.extras = (Bundle) transcodeJobHandle.extras;
        // Each instance gets a random UUID, so two keys built separately differ in practice, even
        // for the same device and extras.
        this.sessionId = UUID.randomUUID().toString();
    }

    public static MediaItemBinding builder(CastDevice castDevice, CastSessionCallbacks callbacks) {
        return new MediaItemBinding(castDevice, callbacks);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CastSessionKey)) {
            return false;
        }
        CastSessionKey castSessionKey = (CastSessionKey) obj;
        if (!CoroutineStartOptions.areEqual(this.device, castSessionKey.device)) {
            return false;
        }
        Bundle bundle = this.extras;
        Bundle bundle2 = castSessionKey.extras;
        // Two null bundles match, while one null and one non-null bundle do not.
        if (bundle == null || bundle2 == null) {
            if (bundle != bundle2) {
                return false;
            }
        } else {
            if (bundle.size() != bundle2.size()) {
                return false;
            }
            Set<String> keys = bundle.keySet();
            // Once the sizes are equal, containing every key of the other means both key sets are
            // the same.
            if (!keys.containsAll(bundle2.keySet())) {
                return false;
            }
            for (String key : keys) {
                // Values are compared key by key. For example, {"a"=1} and {"a"=2} have equal
                // sizes and keys but fail here.
                if (!CoroutineStartOptions.areEqual(bundle.get(key), bundle2.get(key))) {
                    return false;
                }
            }
        }
        return CoroutineStartOptions.areEqual(this.sessionId, castSessionKey.sessionId);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.device, this.extras, 0, this.sessionId});
    }
}
