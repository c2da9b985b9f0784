package app.core;

import kotlin.jvm.functions.Function0;

/**
 * A dialog button's follow-up: perform() runs the action the screen gave. Kind 6 is the Roku
 * channel dialog's dismiss action (CastUiHelper), kind 7 the web screen's chooser result
 * (WebsiteActivity); both just run their action.
 */
public final class ClickRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ClickRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    public final void perform() {
        Function0 action = this.action;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public final void run() {
        perform();
    }
}
