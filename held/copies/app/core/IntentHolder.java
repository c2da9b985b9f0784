/*
 * Pairs an Intent with its own TaskCompletionHelper that tracks launch state.
 */
package app.core;

import android.content.Intent;

public final class IntentHolder {
    public final Intent intent;
    public final TaskCompletionHelper launchState = new TaskCompletionHelper();

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
