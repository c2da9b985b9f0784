/*
 * Binder-style callback interface that reports volume, media info and player state.
 */
package app.core;

import android.os.IInterface;

public interface ICastCallback extends IInterface {
    void setVolume(int volume);

    void onMediaInfo(ResponseInfoParcel info);

    void setPlayerState(PlayerState state);
}
