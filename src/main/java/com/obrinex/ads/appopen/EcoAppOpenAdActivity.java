package com.obrinex.ads.appopen;

import app.core.AppOpenAdContinuation;
import app.core.BaseActivity;
import app.core.ViewUtils;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;

/**
 * The in-house SDK's full-screen app-open page, on the interstitial's layout. The close button
 * shows only after closeDelayMs (the suspend step K); closing or back finishes the page.
 */
public final class EcoAppOpenAdActivity extends BaseActivity {
    public long closeDelayMs = 3000L;
    public View closeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);
        View webView = findViewById(R.id.webView);
        if (webView != null) {
            ViewUtils.hide(webView);
        }
        View offlineLayout = findViewById(R.id.layoutAdsOffline);
        if (offlineLayout != null) {
            ViewUtils.show(offlineLayout);
        }
        this.closeButton = findViewById(R.id.imgCloseInter);
        if (this.closeButton != null) {
            this.closeButton.setVisibility(View.INVISIBLE);
            this.closeButton.setOnClickListener(v -> finish());
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> K(this, new AppOpenAdContinuation(this, (Continuation) continuation)));
    }

    /**
     * Suspend step: waits closeDelayMs, then shows the close button. The continuation keeps the
     * label; a resumed call (sign bit set) continues after the delay.
     */
    public static Object K(EcoAppOpenAdActivity activity, AppOpenAdContinuation continuation) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if ((continuation.label & Integer.MIN_VALUE) != 0) {
            continuation.label -= Integer.MIN_VALUE;
        }
        switch (continuation.label) {
            case 0:
                continuation.savedActivity = activity;
                continuation.label = 1;
                if (DelayKt.delay(activity.closeDelayMs, (Continuation) continuation) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        EcoAppOpenAdActivity saved = continuation.savedActivity;
        if (saved != null && saved.closeButton != null && !saved.isFinishing()) {
            saved.closeButton.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
