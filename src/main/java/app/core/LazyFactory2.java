package app.core;

import kotlin.jvm.functions.Function0;

/**
 * A cast screen's two lazily made dialogs (VideoCastActivity, MediaCastActivity): kind 0 the
 * "Having trouble casting?" dialog CastHelper.onCastFailed shows, kind 1 the explanation shown
 * before the notification permission request (VideoCastCoroutine).
 */
public final class LazyFactory2 implements Function0 {
    public final BaseCastActivity activity;
    public final int kind;

    public LazyFactory2(BaseCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new CastIssuesDialog(this.activity);
            default:
                return new PermissionExplainDialog(this.activity);
        }
    }
}
