package app.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value a LiveData delivers to the screen's callback. Kind 0 serves the IPTV channel
 * screen, 1 the photo/video library and 2 the music library; each passes the value on unchanged.
 */
public final class LiveDataObserver implements Observer {
    public final Object callback;
    public final int kind;

    public LiveDataObserver(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.callback instanceof Applier) {
            ((Applier) this.callback).apply(value);
        } else {
            ((Function1) this.callback).invoke(value);
        }
    }
}
