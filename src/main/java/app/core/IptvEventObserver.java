package app.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each value to a screen's handler.
 */
public final class IptvEventObserver implements Observer {
    public final Function1 onEvent;
    public final int kind;

    public IptvEventObserver(Function1 onEvent, int kind) {
        this.onEvent = onEvent;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        this.onEvent.invoke(value);
    }
}
