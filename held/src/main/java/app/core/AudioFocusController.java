/*
 * Keeps the app's audio focus in step with whether playback is wanted, unpaused and audible.
 * setVolume and setPaused store their value and then call updateFocus. updateFocus requests focus
 * when all three conditions hold and focus is not held, and abandons it when any condition fails
 * while focus is held. The system reports later changes through onAudioFocusChange.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    public final AudioFocusCallback callback;
    public boolean hasFocus;
    public boolean paused;
    public float volume = 1.0f;
    public boolean wantsFocus;

    public final void setVolume(float volume) {
        this.volume = volume;
        updateFocus();
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        updateFocus();
    }

    /**
     * Notifies the callback only on these two transitions. It does so even when no AudioManager
     * was obtained, and in that case hasFocus is left unchanged.
     */
    public final void updateFocus() {
        boolean z = false;
        if (this.wantsFocus && !this.paused && this.volume > 0.0f) {
            if (!this.hasFocus) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    if (audioManager.requestAudioFocus(this, 3, 2) == 1) {
                        z = true;
                    }
                    this.hasFocus = z;
                }
                this.callback.onFocusChanged();
            }
        } else if (this.hasFocus) {
            AudioManager audioManager = this.audioManager;
            if (audioManager != null) {
                if (audioManager.abandonAudioFocus(this) == 0) {
                    z = true;
                }
                this.hasFocus = z;
            }
            this.callback.onFocusChanged();
        }
    }

    @Override
    public final void onAudioFocusChange(int i) {
        // Positive change codes count as holding focus; zero or negative codes clear it.
        this.hasFocus = i > 0;
        this.callback.onFocusChanged();
    }

    public AudioFocusController(Context context, AudioFocusCallback audioFocusCallback) {
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.callback = audioFocusCallback;
    }
}
