package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.common.PlaybackException;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.VideoSize;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SwitchCallback implements ValueListener { // other interfaces moved with their roles to held/copies/app/core/SwitchCallback.roles.java
    public final int kind;
    public final Object target;

    public SwitchCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public SwitchCallback(ConfigHolder configHolder, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public SwitchCallback(ConfigHolder configHolder, Object obj, long j) {
        this.kind = 11;
        this.target = obj;
    }

    // role createBatch moved to held/copies/app/core/SwitchCallback.roles.java: copy of media3 track-selection internals nothing live uses

    @Override
    public void onValueChanged(int i) {
        PreviewActivity previewActivity = (PreviewActivity) this.target;
        int i2 = PreviewActivity.DEFAULT_FLAG;
        if (i == 0) {
            AppCompatImageView appCompatImageView = ((ActivityBinding2) previewActivity.getBinding()).icBack;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "icBack");
            ViewUtils.show(appCompatImageView);
            return;
        }
        AppCompatImageView appCompatImageView2 = ((ActivityBinding2) previewActivity.getBinding()).icBack;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "icBack");
        ViewUtils.hide(appCompatImageView2);
    }

    // roles onPresentationTime, setCornerRatio, scaleTimestamp, isDragHandleVisible, getValue, toListenableFuture, onApplyWindowInsets,
    // cancelPending, onSuccess, onActivityResultHandled, awaitRegistrationId and onResult moved to held/copies/app/core/SwitchCallback.roles.java:
    // copies of media3/Material/Gson/Firebase Messaging internals nothing live uses, and dead app roles whose classes exist nowhere
}
