package app.core;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * Answer of a key or media command a cast screen sent to the TV through a Connect SDK capability.
 * target is the sender; kind says which: 0 MediaCastActivity, 1 MusicCastActivity,
 * 2 RemoteAppController, 3 a screen pressing Select, 4 VideoCastActivity. Success needs nothing.
 * When the capability fails, the key the sender last recorded goes over the app's own key
 * channel instead (DeviceConnector), opened to the screen's device address.
 */
public final class IndexedCallback implements ResponseListener<Object> {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
    }

    @Override
    public final void onError(ServiceCommandError error) {
        BaseCastActivity activity;
        String key;
        switch (this.kind) {
            case 0:
                activity = (MediaCastActivity) this.target;
                key = ((MediaCastActivity) this.target).defaultLabel;
                break;
            case 1:
                activity = (MusicCastActivity) this.target;
                key = ((MusicCastActivity) this.target).lastCommand;
                break;
            case 2:
                activity = ((RemoteAppController) this.target).activity;
                key = ((RemoteAppController) this.target).currentKey;
                break;
            case 3:
                activity = (BaseCastActivity) this.target;
                key = "Select";
                break;
            case 4:
                activity = (VideoCastActivity) this.target;
                key = ((VideoCastActivity) this.target).selectLabel;
                break;
            default:
                return;
        }
        String ip = activity.getDeviceIpAddress();
        if (key == null || key.isEmpty() || ip == null || ip.trim().isEmpty()) {
            return;
        }
        DeviceConnector.connectDevice(activity, ip, key);
    }
}
