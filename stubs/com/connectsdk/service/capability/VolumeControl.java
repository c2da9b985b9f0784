// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.capability;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/** The TV's volume (0.0 to 1.0) and mute state. */
public interface VolumeControl extends CapabilityMethods {
    VolumeControl getVolumeControl();

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    void getVolume(VolumeListener listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);

    void getMute(MuteListener listener);

    ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener);

    ServiceSubscription<MuteListener> subscribeMute(MuteListener listener);

    /** Override either onSuccess method. */
    interface VolumeListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof Number ? (Float) ((Number) object).floatValue() : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(Float volume) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) volume);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }

    /** Override either onSuccess method. */
    interface MuteListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof Boolean ? (Boolean) object : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(Boolean isMute) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) isMute);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }
}
