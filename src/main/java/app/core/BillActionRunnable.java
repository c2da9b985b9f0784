/*
 * Runs one of several follow-up steps on a BillActivity, chosen by the action code given at
 * construction. Action 0 finishes the screen, except that when an ad was shown and nothing is
 * purchased it calls navigateToMain instead. Actions 1 and 2 both show the connection error
 * string. Any other code sets a preference flag, opens MainActivity with the splash extra, and
 * finishes.
 */
package app.core;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

public final class BillActionRunnable implements Runnable {
    public final int action;
    public final BillActivity activity;

    public BillActionRunnable(BillActivity billActivity, int i) {
        this.action = i;
        this.activity = billActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        BillActivity billActivity = this.activity;
        switch (i) {
            case 0:
                if (billActivity.adShown) {
                    if (!billActivity.isPurchased()) {
                        billActivity.navigateToMain();
                        return;
                    }
                }
                billActivity.finish();
                return;
            case 1: {
                int requestCode = BillActivity.requestCode;
                billActivity.showError(billActivity.getString(R.string.connection_error));
                return;
            }
            case 2: {
                int requestCode = BillActivity.requestCode;
                billActivity.showError(billActivity.getString(R.string.connection_error));
                return;
            }
            default: {
                int requestCode = BillActivity.requestCode;
                PrefsStore.putBoolean("PREFS_IS_FROM_SHORTCUT_IF_PURCHASED", true);
                Intent intent = new Intent(billActivity, MainActivity.class);
                intent.putExtra("IS_OPEN_FROM_SPLASH", true);
                // Finishing after startActivity drops the billing screen from the back stack, so
                // pressing back in main does not return here.
                billActivity.startActivity(intent, null);
                billActivity.finish();
                return;
            }
        }
    }
}
