/*
 * Checked exception, unlike the unchecked ones beside it, so callers must catch or declare it; it
 * keeps a reason string and a separate ErrorInfo.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.video;

import app.core.ErrorInfo;
import kotlin.jvm.internal.Intrinsics;

public final class EcoApV3UnsupportedMedia extends Exception {
    public final String reason;
    /**
     * Stored apart from the message, so getMessage returns only reason while this object travels
     * alongside it.
     */
    public final ErrorInfo userMessage;

    public EcoApV3UnsupportedMedia(String reason, ErrorInfo userMessage) {
        super(reason);
        // Both checks run after super(reason), so a null reason reaches Exception before it is
        // rejected.
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(userMessage, "userMessage");
        this.reason = reason;
        this.userMessage = userMessage;
    }
}
