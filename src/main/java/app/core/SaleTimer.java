package app.core;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * The sale sheet's countdown: minutes, seconds and hundredths, each shown with two digits in its
 * own text view. It runs only while the sheet's view does (PaywallSaleDialog cancels it in
 * onDestroyView) and ends at 00 00 00.
 */
public final class SaleTimer extends CountDownTimer {
    public static final long DURATION_MS = 15L * 60L * 1000L;
    public static final long TICK_MS = 10L;
    public final AppCompatTextView txtMinute;
    public final AppCompatTextView txtSecond;
    public final AppCompatTextView txtMiniSecond;
    public final PaywallSaleDialog dialog;

    public SaleTimer(AppCompatTextView txtMinute, AppCompatTextView txtSecond, AppCompatTextView txtMiniSecond, PaywallSaleDialog dialog) {
        super(DURATION_MS, TICK_MS);
        this.txtMinute = txtMinute;
        this.txtSecond = txtSecond;
        this.txtMiniSecond = txtMiniSecond;
        this.dialog = dialog;
    }

    private void show(long remainingMs) {
        long minutes = remainingMs / 60000L;
        long seconds = (remainingMs / 1000L) % 60L;
        long hundredths = (remainingMs / 10L) % 100L;
        this.txtMinute.setText(String.format(Locale.US, "%02d", minutes));
        this.txtSecond.setText(String.format(Locale.US, "%02d", seconds));
        this.txtMiniSecond.setText(String.format(Locale.US, "%02d", hundredths));
    }

    @Override
    public final void onTick(long remainingMs) {
        show(remainingMs);
    }

    @Override
    public final void onFinish() {
        show(0L);
        // The finished timer is no longer the sheet's running countdown.
        if (this.dialog.countDownTimer == this) {
            this.dialog.countDownTimer = null;
        }
    }
}
