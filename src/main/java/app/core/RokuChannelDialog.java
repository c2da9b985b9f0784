/*
 * Drives a channel-install dialog. show() logs a show event, disables the action button and asks
 * the owning activity to run a dialog action with argument 1 after 4000 ms. showInstallingState
 * switches the views to an installing look and launches an install coroutine in the activity's
 * lifecycle scope on the main dispatcher. dismiss() logs which close path was taken and resets the
 * action button's colours. All views come from the binding held by bindingLazy.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import kotlinx.coroutines.Dispatchers;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class RokuChannelDialog extends BaseDialog {

    public final BaseCastActivity context;
    public final LazyValue2 uiHelperLazy;
    public TaskDispatcher dialogCallback;
    public final LazyValue2 bindingLazy;
    public static final int ZERO = 0;
    public BooleanCallbackTask installAnimator;
    public BooleanCallbackTask successAnimator;

    public RokuChannelDialog(BaseCastActivity context) {
        super(context);
        this.context = context;
        this.bindingLazy = new LazyValue2(new RokuDialogAction(this, 0));
        this.uiHelperLazy = new LazyValue2(new AdsRefreshAction(5));
    }

    @Override
    public void dismiss() {
        CharSequence text = getBinding().actionButton.getText();
        BaseCastActivity context = this.context;
        // The button's current text tells which state the dialog closed in: start_casting logs the
        // add-success close event, try_again logs the add-failed one, and any other text logs
        // nothing.
        if (Intrinsics.areEqual(text, context.getString(R.string.start_casting))) {
            AtomicHelper3.logEvent("RokuDlg_AddSuccess_Close_Clicked");
        } else if (Intrinsics.areEqual(text, context.getString(R.string.try_again))) {
            AtomicHelper3.logEvent("RokuDlg_AddFailed_Close_Clicked");
        }
        // Tint and text colour are reset on every dismiss, whatever state the dialog was in.
        getBinding().actionButton.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.color_F1F3FF));
        getBinding().actionButton.setTextColor(this.context.getColor(R.color.color_80262626));
        super.dismiss();
    }

    public void showInstallingState() {
        // The views switch to the installing look before the install coroutine is launched, so the
        // progress bar is already visible when that task begins.
        getBinding().closeButton.setVisibility(View.GONE);
        getBinding().actionButton.setEnabled(false);
        getBinding().actionButton.setClickable(false);
        getBinding().actionButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_F1F3FF));
        getBinding().actionButton.setTextColor(context.getColor(R.color.color_4450FF));
        getBinding().actionButton.setText(context.getString(R.string.installing));
        getBinding().titleText.setText(context.getString(R.string.title_installing_));
        getBinding().contentText.setText(context.getString(R.string.content_installing_));
        getBinding().iconImage.setImageResource(R.drawable.img_add_channel_loading);
        getBinding().progressBar.setVisibility(View.VISIBLE);
        getBinding().statusLayout.setVisibility(View.GONE);
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(context);
        CoroutineDispatcher mainScope = Dispatchers.getMain();
        BuildersKt.launch(scope, mainScope, CoroutineStart.DEFAULT, new RokuInstallCoroutine(this, null));
    }


    /**
     * Each call reads bindingLazy, whose value comes from the dialog action built with argument 0;
     * onCreate needs it to supply the content view.
     */
    public ChannelDialogBinding getBinding() {
        return (ChannelDialogBinding) this.bindingLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither a back-press cancel nor an outside touch can close the dialog; key events go to
        // BackKeyListener instead.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(getBinding().getRoot());
        setOnKeyListener(new BackKeyListener());
        FrameLayout layout = getBinding().rootLayout;
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        // The root layout, close button and action button each get a listener; the two buttons
        // share one listener class, told apart by argument 0 for close and 1 for action.
        ViewUtils.bindListener(layout, new FunctionAdapter(21));
        ViewUtils.bindListener(getBinding().closeButton, new RokuButtonListener(this, 0));
        ViewUtils.bindListener(getBinding().actionButton, new RokuButtonListener(this, 1));
    }

    @Override
    public void show() {
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics analytics = Analytics.secondaryInstance;
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("ChannelRokuDlg_Show");

        // The action button is disabled on every show, before the dialog becomes visible; it stays
        // disabled until other code changes it.
        getBinding().actionButton.setEnabled(false);
        getBinding().actionButton.setClickable(false);
        this.context.runDelayed(4000L, new RokuDialogAction(this, 1));
        super.show();
    }
}
