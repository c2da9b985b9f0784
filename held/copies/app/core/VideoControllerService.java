/*
 * Binder interface for driving video playback: reading the state, mute flag, aspect ratio,
 * duration and current time, and calling play, pause and stop. Each of these may cross a process
 * boundary, so it declares RemoteException.
 */
package app.core;

import app.core.au9;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface VideoControllerService
        extends IInterface {
    public abstract int getPlaybackState()
            throws RemoteException;

    public abstract boolean isMuted()
            throws RemoteException;

    public abstract void pause()
            throws RemoteException;

    public abstract void setMuted(boolean muted)
            throws RemoteException;

    public abstract void play()
            throws RemoteException;

    public abstract boolean hasVideoContent()
            throws RemoteException;

    public abstract boolean isPlaying()
            throws RemoteException;

    public abstract float getAspectRatio()
            throws RemoteException;

    public abstract float getDuration()
            throws RemoteException;

    public abstract float getCurrentTime()
            throws RemoteException;

    /**
     * Unlike the playback calls, the au9 getter and setter declare no RemoteException.
     */
    public abstract au9 getVideoController();

    public abstract void setVideoController(au9 controller);

    public abstract void stop()
            throws RemoteException;
}
