/*
 * Dialog show listener whose behaviour is chosen by kind: kind 0 only reads BaseCastActivity's
 * notify flag, and every other kind does nothing.
 */
package app.core;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DialogShowListener implements DialogInterface.OnShowListener {
	/**
	 * Fixed at construction; only 0 has any effect in onShow.
	 */
	public final int kind;

	public DialogShowListener(int labelFlag) {
		this.kind = labelFlag;
	}

	private final void noOp(DialogInterface dialog) {
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		switch (this.kind) {
			case 0:
				// Only touches the flag so that BaseCastActivity is initialized.
				AtomicBoolean notifyFlag = BaseCastActivity.sNotifyFlag;
				return;
			default:
				return;
		}
	}
}
