package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Clickable part of a FAQ text. kind 0: the text under the span is a web address, opened in the
 * browser; kind 1: it is the support e-mail address, opened in a mail app. Failures to find an
 * app are ignored.
 */
public final class LinkSpan extends ClickableSpan {
    public final Activity activity;
    public final int kind;

    public LinkSpan(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View widget) {
        if (!(widget instanceof TextView)) {
            return;
        }
        CharSequence text = ((TextView) widget).getText();
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        int start = spanned.getSpanStart(this);
        int end = spanned.getSpanEnd(this);
        if (start < 0 || end <= start) {
            return;
        }
        String target = spanned.subSequence(start, end).toString();
        Intent intent;
        if (this.kind == 0) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + target));
        }
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
