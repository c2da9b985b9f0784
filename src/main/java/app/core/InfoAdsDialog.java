package app.core;

import android.app.AlertDialog;
import android.content.Context;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * The info dialog of an in-house ad view: "Remove ads" hands over to the app's callback (which
 * opens its purchase screen); the other choice opens the ads policy page. With no callback set,
 * "Remove ads" only closes the dialog.
 */
public final class InfoAdsDialog {
    public final Context context;
    public InfoAdsCallback callback;

    public InfoAdsDialog(Context context) {
        this.context = context;
    }

    public final void show() {
        new AlertDialog.Builder(this.context)
                .setItems(new CharSequence[]{this.context.getString(R.string.remove_ads), "About these ads"}, (dialog, which) -> {
                    dialog.dismiss();
                    if (which == 0) {
                        InfoAdsCallback infoAdsCallback = this.callback;
                        if (infoAdsCallback != null) {
                            infoAdsCallback.execute();
                        }
                    } else {
                        UrlOpener.openUrl(this.context, "https://policy.example/inhouse-ads");
                    }
                })
                .show();
    }
}
