package app.core;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * data and quality change meaning with kind. By default they hold a compress format and a JPEG
 * quality. For kind 4 they hold a char array and its used length. For perform they hold a bottom
 * sheet behaviour and a target state.
 */
// ResultConverter (Glide transcoder) and ViewAction (bottom-sheet command) went with their roles to held/copies.
public final class ScratchBuffer {
    public static ScratchBuffer sharedInstance;
    public Object data; 
    public int quality;
    public final int kind; 

    public ScratchBuffer(int type) {
        this.kind = type;
        switch (type) {
            case 5:
                this.quality = 255;
                this.data = null;
                return;
            default:
                this.data = Bitmap.CompressFormat.JPEG;
                this.quality = 100;
                return;
        }
    }

    public ScratchBuffer(int quality, int type, Object payload) {
        this.kind = type;
        this.data = payload;
        this.quality = quality;
    }

    
    public ScratchBuffer(int config, String sourceIdentifier) {
        this.kind = 3;
        this.quality = config;
        this.data = sourceIdentifier;
    }

    
    /**
     * This constructor leaves data null and quality at 0.
     */
    public ScratchBuffer(int type, boolean placeholder) {
        this.kind = type;
    }

    // Role Glide BitmapBytesTranscoder (transcode) moved to held/copies/app/core/ScratchBuffer.roles.java: copies of library internals nothing live uses.

    // Role kotlinx.serialization JsonToStringWriter char buffer, kind 4 (appendText) moved to held/copies/app/core/ScratchBuffer.roles.java: copies of library internals nothing live uses.

    // Role kotlinx.serialization JsonToStringWriter char buffer, kind 4 (ensureCapacity) moved to held/copies/app/core/ScratchBuffer.roles.java: copies of library internals nothing live uses.

    // Role Material BottomSheetBehavior state command (perform) moved to held/copies/app/core/ScratchBuffer.roles.java: copies of library internals nothing live uses.

    public boolean hasValue() {
        return (InterstitialAd) this.data != null;
    }

    public boolean isDefaultMode() {
        int mode = this.quality;
        return mode == 2 || mode == 0;
    }

    public boolean isReady() {
        try {
            if ((InterstitialAd) this.data != null && this.quality == 1) return true;
        } catch (NullPointerException ignored) {
        }
        return false;
    }

    public void release() {
        switch (this.kind) {
            // case 4 (kotlinx.serialization char-array pool release) moved to held/copies/app/core/ScratchBuffer.roles.java.
            // Other kinds clear the payload's callback before dropping the reference.
            default: {
                InterstitialAd payload = (InterstitialAd) this.data;
                if (payload != null) {
                    payload.setFullScreenContentCallback(null);
                }
                this.data = null;
                return;
            }
        }
    }

    
    public boolean tryShowAd(BaseCastActivity host) {
        if ((InterstitialAd) this.data == null) return false;

        long lastShown = PrefsStore.getLong("PREFS_TIME_SHOW_ADS");
        long now = System.currentTimeMillis();
        // The ad shows only once the seconds since the stored last-show time reach the cooldown.
        // With a cooldown of 20, 15 s elapsed returns false and 25 s shows the ad.
        if (TimeUnit.MILLISECONDS.toSeconds(now - lastShown) >= PrefsStore.getValue(20, "COOL_OF_TIME")) {
            InterstitialAd adLoader = (InterstitialAd) this.data;
            if (adLoader != null) {
                adLoader.show(host);
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // case 4 (kotlinx.serialization JsonToStringWriter text) moved to held/copies/app/core/ScratchBuffer.roles.java.
            default:
                return super.toString();
        }
    }
}
