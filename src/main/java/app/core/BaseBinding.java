package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrinex.ads.listapplite.EcoListAppLiteView;

/**
 * Abstract binding of res/layout/fragment_setting.xml. SettingBinding fills the views and sets
 * the mascot image.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final LinearLayout aboutUs;
    public final AppCompatImageView bgInfro;
    public final AppCompatImageView btnCast;
    public final FrameLayout btnFAQs;
    public final FrameLayout btnFeedback;
    public final LinearLayout cmp;
    public final Group groupHeader;
    public final AppCompatImageView imgBack;
    public final AppCompatImageView imgBanner;
    public final AppCompatImageView imgMascot;
    public final NestedScrollView layout;
    public final FrameLayout layoutChatAi;
    public final EcoListAppLiteView adsView;
    public final LinearLayout moreApp;
    public final LinearLayout panpage;
    public final LinearLayout privacyPolicy;
    public final ConstraintLayout rootView;
    public final LinearLayout share;
    public final AppCompatTextView txtChangeIcon;
    public final AppCompatTextView txtFAQ;
    public final AppCompatTextView versionText;

    public BaseBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout aboutUs, AppCompatImageView bgInfro, AppCompatImageView btnCast, FrameLayout btnFAQs, FrameLayout btnFeedback, LinearLayout cmp, Group groupHeader, AppCompatImageView imgBack, AppCompatImageView imgBanner, AppCompatImageView imgMascot, NestedScrollView layout, FrameLayout layoutChatAi, EcoListAppLiteView listAppLite, LinearLayout moreApp, LinearLayout panpage, LinearLayout privacyPolicy, ConstraintLayout rootView, LinearLayout share, AppCompatTextView txtChangeIcon, AppCompatTextView txtFAQ, AppCompatTextView txtVersion) {
        super(dataBindingComponent, view, 0);
        this.aboutUs = aboutUs;
        this.bgInfro = bgInfro;
        this.btnCast = btnCast;
        this.btnFAQs = btnFAQs;
        this.btnFeedback = btnFeedback;
        this.cmp = cmp;
        this.groupHeader = groupHeader;
        this.imgBack = imgBack;
        this.imgBanner = imgBanner;
        this.imgMascot = imgMascot;
        this.layout = layout;
        this.layoutChatAi = layoutChatAi;
        this.adsView = listAppLite;
        this.moreApp = moreApp;
        this.panpage = panpage;
        this.privacyPolicy = privacyPolicy;
        this.rootView = rootView;
        this.share = share;
        this.txtChangeIcon = txtChangeIcon;
        this.txtFAQ = txtFAQ;
        this.versionText = txtVersion;
    }
}
