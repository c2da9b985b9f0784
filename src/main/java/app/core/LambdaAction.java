/*
 * A single Function0 whose invoke runs one of several actions chosen by kind, with payload cast to
 * the type that kind expects; a payload of another type throws ClassCastException. Kinds run for
 * their effect return Unit.INSTANCE, kinds 10 and 11 return a value, and the default builds a view
 * binding. Any kind without its own case, such as 13, falls to the default and needs a
 * WifiOffDialog payload.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

public final class LambdaAction implements Function0 {
    public final int kind;
    public final Object payload;

    public LambdaAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override public final Object invoke() {
        switch(kind) {
            case 0: {
                OnboardHiThereFragment hiThereFragment = (OnboardHiThereFragment) payload;
                hiThereFragment.onContinueClicked();
                return Unit.INSTANCE;
            }
            // Case 1 moved to held/copies/app/core/LambdaAction.roles.java: nothing constructs them (live code builds LambdaAction kinds 0, 2, 5, 7, 11, 12, 13 only).
            case 2: {
                PurchaseManager purchaseManager = (PurchaseManager) payload;
                // Observers of eventBus hear of the purchase before the flag is persisted under
                // PREFS_PURCHASED.
                purchaseManager.eventBus.postValue(Boolean.TRUE);
                PrefsStore.putBoolean("PREFS_PURCHASED", true);
                return Unit.INSTANCE;
            }
            // Case 3 moved to held/copies/app/core/LambdaAction.roles.java: nothing constructs them (live code builds LambdaAction kinds 0, 2, 5, 7, 11, 12, 13 only).
            case 5: {
                PaywallSaleDialog saleDialog = (PaywallSaleDialog) payload;
                BaseCastActivity activity = saleDialog.activity;
                // Reloads only for a live activity whose data was already loaded; clearing
                // dataLoaded first means a repeated invoke does nothing until the flag is set true
                // again.
                if (activity != null && activity.isActivityAlive() && saleDialog.dataLoaded) {
                    saleDialog.dataLoaded = false;
                    saleDialog.loadSaleProducts();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Runnable runnable = (Runnable) payload;
                runnable.run();
                return Unit.INSTANCE;
            }
            case 7: {
                ReleaseTask releaseTask = (ReleaseTask) payload;
                // The static dialog references on SamsungTvManager are cleared before the release
                // task runs.
                SamsungTvManager.permissionDialog = null;
                SamsungTvManager.dialogContext = null;
                releaseTask.invoke();
                return Unit.INSTANCE;
            }
            // Case 8 moved to held/copies/app/core/LambdaAction.roles.java: nothing constructs them (live code builds LambdaAction kinds 0, 2, 5, 7, 11, 12, 13 only).
            case 10: {
                // Returns payload unchanged, so this kind acts as a constant supplier.
                return payload;
            }
            case 11: {
                TsStreamServer streamServer = (TsStreamServer) payload;
                // Returns the server's cachedBytes field as stored; no copy is made here.
                return streamServer.cachedBytes;
            }
            case 12: {
                WebChromeClient.CustomViewCallback customViewCallback = (WebChromeClient.CustomViewCallback) payload;
                // Tells the WebView that the full-screen custom view has been hidden.
                customViewCallback.onCustomViewHidden();
                return Unit.INSTANCE;
            }
            default: {
                WifiOffDialog castDialog = (WifiOffDialog) payload;
                // Inflated with no parent and not attached, so the returned root is not yet in any
                // hierarchy.
                View view = LayoutInflater.from((BaseCastActivity) castDialog.activity).inflate(R.layout.layout_dialog_wifi_off, null, false);
                // id always holds the view being looked up, so the exception names the first
                // missing one: if img exists but txtConnect does not, the message ends with the
                // resource name of R.id.txtConnect.
                int id = R.id.img;
                AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img);
                if (img != null) {
                    // The layout's root must be a FrameLayout; it is passed twice to the binding.
                    FrameLayout root = (FrameLayout) view;
                    id = R.id.txtConnect;
                    AppCompatTextView txtConnect = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtConnect);
                    if (txtConnect != null) {
                        id = R.id.txt_content;
                        TextView txtContent = (TextView) ViewBindings.findChildViewById(view, R.id.txt_content);
                        if (txtContent != null) {
                            id = R.id.txt_title;
                            AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                            // txtContent and txtTitle must exist for the binding to be built,
                            // though only img and txtConnect are passed to it.
                            if (txtTitle != null) {
                                return new WifiOffDialogBinding(root, root, img, txtConnect);
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }
}
