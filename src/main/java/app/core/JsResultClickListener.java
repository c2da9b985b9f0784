/*
 * Settles a WebView JavaScript dialog on any button click: a nonzero mode confirms the JsResult
 * and mode 0 cancels it.
 */
package app.core;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

    public final  int mode;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.mode != 0) {
            this.result.confirm();
        } else {
            this.result.cancel();
        }
    }
}
