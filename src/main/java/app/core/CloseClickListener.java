package app.core;

import android.view.View;

import com.obrinex.ads.listapp.EcoListAppActivity;

/** The close row (kind 0) and the back arrow (kind 1) of the list-of-apps screen: both close it. */
public final class CloseClickListener implements View.OnClickListener {
    public final EcoListAppActivity activity;
    public final int kind;

    public CloseClickListener(EcoListAppActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
