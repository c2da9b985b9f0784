package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_browser_cast.xml. The screen's names stand for the views its first
 * binding kept: headerContainer is linkConnected (the stream's address and step 3, shown while a
 * stream runs), buttonContainer is layoutWebMirrorStart (step 1), actionIcon is txt_step_1_1; the
 * Start/Stop button's block idD is never hidden.
 */
public final class LayoutBrowserCastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout layoutWebMirrorStart;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final AppCompatTextView txtStep1;
    @NonNull
    public final AppCompatTextView detailView;
    @NonNull
    public final ConstraintLayout linkConnected;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final AppCompatTextView tvIpAddress;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final FrameLayout imgCopy;
    @NonNull
    public final FrameLayout frCopy;
    @NonNull
    public final AppCompatTextView tvIpAddress2;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final FrameLayout imgCopy2;
    @NonNull
    public final FrameLayout frCopySecond;
    @NonNull
    public final AppCompatTextView txtStep3;
    @NonNull
    public final AppCompatTextView actionIcon;
    @NonNull
    public final LinearLayoutCompat idD;
    @NonNull
    public final ConstraintLayout buttonContainer;
    @NonNull
    public final AppCompatButton btCast;
    @NonNull
    public final AppCompatButton iconView;
    @NonNull
    public final LinearLayoutCompat btnFaq;
    @NonNull
    public final LinearLayoutCompat llGuide;
    @NonNull
    public final View v1;
    @NonNull
    public final View footerView;
    @NonNull
    public final View v2;

    private LayoutBrowserCastBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout layoutWebMirrorStart, @NonNull AppCompatTextView txtStep1, @NonNull AppCompatTextView txtStep11, @NonNull ConstraintLayout linkConnected, @NonNull AppCompatTextView tvIpAddress, @NonNull FrameLayout imgCopy, @NonNull AppCompatTextView tvIpAddress2, @NonNull FrameLayout imgCopy2, @NonNull AppCompatTextView txtStep3, @NonNull LinearLayoutCompat idD, @NonNull AppCompatButton btCast, @NonNull LinearLayoutCompat btnFaq, @NonNull View v1, @NonNull View v2) {
        this.bindingRoot = bindingRootView;
        this.layoutWebMirrorStart = layoutWebMirrorStart;
        this.headerContainer = linkConnected;
        this.txtStep1 = txtStep1;
        this.detailView = txtStep1;
        this.linkConnected = linkConnected;
        this.contentContainer = bindingRootView;
        this.tvIpAddress = tvIpAddress;
        this.titleView = tvIpAddress;
        this.imgCopy = imgCopy;
        this.frCopy = imgCopy;
        this.tvIpAddress2 = tvIpAddress2;
        this.subtitleView = tvIpAddress2;
        this.imgCopy2 = imgCopy2;
        this.frCopySecond = imgCopy2;
        this.txtStep3 = txtStep3;
        this.actionIcon = txtStep11;
        this.idD = idD;
        this.buttonContainer = layoutWebMirrorStart;
        this.btCast = btCast;
        this.iconView = btCast;
        this.btnFaq = btnFaq;
        this.llGuide = btnFaq;
        this.v1 = v1;
        this.footerView = v1;
        this.v2 = v2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static LayoutBrowserCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_browser_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBrowserCastBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layoutWebMirrorStart;
            ConstraintLayout layoutWebMirrorStart = ViewBindings.findChildViewById(bindingView, id);
            if (layoutWebMirrorStart == null) {
                break missingId;
            }
            id = R.id.txt_step_1;
            AppCompatTextView txtStep1 = ViewBindings.findChildViewById(bindingView, id);
            if (txtStep1 == null) {
                break missingId;
            }
            id = R.id.txt_step_1_1;
            AppCompatTextView txtStep11 = ViewBindings.findChildViewById(bindingView, id);
            if (txtStep11 == null) {
                break missingId;
            }
            id = R.id.linkConnected;
            ConstraintLayout linkConnected = ViewBindings.findChildViewById(bindingView, id);
            if (linkConnected == null) {
                break missingId;
            }
            id = R.id.tv_ip_address;
            AppCompatTextView tvIpAddress = ViewBindings.findChildViewById(bindingView, id);
            if (tvIpAddress == null) {
                break missingId;
            }
            id = R.id.img_copy;
            FrameLayout imgCopy = ViewBindings.findChildViewById(bindingView, id);
            if (imgCopy == null) {
                break missingId;
            }
            id = R.id.tv_ip_address_2;
            AppCompatTextView tvIpAddress2 = ViewBindings.findChildViewById(bindingView, id);
            if (tvIpAddress2 == null) {
                break missingId;
            }
            id = R.id.img_copy2;
            FrameLayout imgCopy2 = ViewBindings.findChildViewById(bindingView, id);
            if (imgCopy2 == null) {
                break missingId;
            }
            id = R.id.txt_step_3;
            AppCompatTextView txtStep3 = ViewBindings.findChildViewById(bindingView, id);
            if (txtStep3 == null) {
                break missingId;
            }
            id = R.id.idD;
            LinearLayoutCompat idD = ViewBindings.findChildViewById(bindingView, id);
            if (idD == null) {
                break missingId;
            }
            id = R.id.bt_cast;
            AppCompatButton btCast = ViewBindings.findChildViewById(bindingView, id);
            if (btCast == null) {
                break missingId;
            }
            id = R.id.btnFaq;
            LinearLayoutCompat btnFaq = ViewBindings.findChildViewById(bindingView, id);
            if (btnFaq == null) {
                break missingId;
            }
            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(bindingView, id);
            if (v1 == null) {
                break missingId;
            }
            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(bindingView, id);
            if (v2 == null) {
                break missingId;
            }
            return new LayoutBrowserCastBinding((ConstraintLayout) bindingView, layoutWebMirrorStart, txtStep1, txtStep11, linkConnected, tvIpAddress, imgCopy, tvIpAddress2, imgCopy2, txtStep3, idD, btCast, btnFaq, v1, v2);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
