/*
 * Declares what a playback engine exposes: format, indexed tracks and positions, transport,
 * volume, looping and state.
 */
package app.core;

public interface PlaybackEngine {
    MediaFormat2 getFormat();
    SourceWrapper getTrack(int index);
    int length();
    SourceWrapper getCurrentTrack();
    void pause();
    void reset();
    void setVolume(float volume);
    int getOffset(int index);
    int getPositionForIndex(int index);
    void setLooping(boolean looping);

    int getState();

    /**
     * onStart and onStop default to doing nothing, so implementers override them only when needed.
     */
    default void onStart(){}

    default void onStop(){}

}
