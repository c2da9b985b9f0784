/*
 * Runs a view-refresh action through the LoadCallback hooks while holding its EditText or
 * SwitchCompat only weakly. The constructor that is used fixes kind: 0 for EditText and 1 for
 * SwitchCompat.
 */
package app.core;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakViewCallback extends LoadCallback {
    public final int kind;
    /**
     * A WeakReference does not keep the view alive, so get() can return null once the view is
     * collected.
     */
    public final WeakReference viewRef;

    public WeakViewCallback(EditText editText) {
        this.kind = 0;
        this.viewRef = new WeakReference(editText);
    }

    @Override
    public final void apply() {
        switch (this.kind) {
            case 0:
                TextRefresher.refresh((EditText) this.viewRef.get(), 1);
                return;
            default:
                SwitchCompat switchCompat = (SwitchCompat) this.viewRef.get();
                if (switchCompat != null) {
                    switchCompat.c();
                    return;
                }
                return;
        }
    }

    @Override
    public void reset() {
        // reset acts only for the switch, calling c() when the switch is still reachable; for an
        // EditText it does nothing.
        switch (this.kind) {
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) this.viewRef.get();
                if (switchCompat != null) {
                    switchCompat.c();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public WeakViewCallback(SwitchCompat switchCompat) {
        this.kind = 1;
        this.viewRef = new WeakReference(switchCompat);
    }
}
