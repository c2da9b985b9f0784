/*
 * Adapts a View click into a static ButtonHost handler. Kind 0 calls the primary-click handler
 * with the stored owner, and any other kind value calls the secondary one.
 */
package app.core;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    public final ButtonHost owner;
    public final int kind;

    public ClickDispatcher(ButtonHost owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ButtonHost.handlePrimaryClick(owner);
                break;
            default:
                ButtonHost.handleSecondaryClick(owner);
                break;
        }
    }
}
