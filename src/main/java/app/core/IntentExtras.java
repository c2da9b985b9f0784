package app.core;

import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;

/**
 * Puts a screen's start arguments into the Intent that opens it. The kind names the screen
 * (3 video cast from IPTV, 4 media cast, 5 music cast, 6 connect-success paywall); every kind
 * copies the whole bundle into the intent's extras.
 */
public final class IntentExtras implements Applier {
    public final int kind;
    public final Bundle extras;

    public IntentExtras(int kind, Bundle extras) {
        this.kind = kind;
        this.extras = extras;
    }

    public final void applyTo(Intent intent) {
        apply(intent);
    }

    @Override
    public final Object apply(Object intent) {
        ((Intent) intent).putExtras(this.extras);
        return Unit.INSTANCE;
    }
}
