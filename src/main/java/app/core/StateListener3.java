/*
 * Callback that receives a volume level and a mute flag.
 */
package app.core;

public interface StateListener3 {
    void setVolume(int i);

    void setMuted(boolean z);
}
