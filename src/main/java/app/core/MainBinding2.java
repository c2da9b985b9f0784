package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract binding of res/layout/fragment_home.xml with the included price banner
 * (viewBannerIAPRemote). ProIapBinding fills the views.
 */
public abstract class MainBinding2 extends ViewDataBinding {
    public final ConstraintLayout btnCast;
    public final AppCompatTextView btnConnect;
    public final FrameLayout btnIptv;
    public final FrameLayout btnMusic;
    public final FrameLayout btnPhoto;
    public final AppCompatImageView btnPro;
    public final FrameLayout btnScreenMirroring;
    public final FrameLayout btnVideo;
    public final FrameLayout btnWeb;
    public final AppCompatImageView icRouter;
    public final AppCompatTextView ipTvPremium;
    public final NestedScrollView layout;
    public final LottieAnimationView lotteIapBtn;
    public final ConstraintLayout layoutMain;
    public final ConstraintLayout layoutTop;
    public final AppCompatTextView txtDes;
    public final AppCompatTextView txtNameDeviceConnected;
    public final AppCompatTextView txtTimeFree;
    public final PurchaseState priceBanner;

    public MainBinding2(DataBindingComponent dataBindingComponent, View view, ConstraintLayout btnCast, AppCompatTextView btnConnect, FrameLayout btnIptv, FrameLayout btnMusic, FrameLayout btnPhoto, AppCompatImageView btnPro, FrameLayout btnScreenMirroring, FrameLayout btnVideo, FrameLayout btnWeb, AppCompatImageView icRouter, AppCompatTextView ipTvPremium, NestedScrollView layout, LottieAnimationView lotteIapBtn, ConstraintLayout layoutMain, ConstraintLayout layoutTop, AppCompatTextView txtDes, AppCompatTextView txtNameDeviceConnected, AppCompatTextView txtTimeFree, PurchaseState priceBanner) {
        super(dataBindingComponent, view, 0);
        this.btnCast = btnCast;
        this.btnConnect = btnConnect;
        this.btnIptv = btnIptv;
        this.btnMusic = btnMusic;
        this.btnPhoto = btnPhoto;
        this.btnPro = btnPro;
        this.btnScreenMirroring = btnScreenMirroring;
        this.btnVideo = btnVideo;
        this.btnWeb = btnWeb;
        this.icRouter = icRouter;
        this.ipTvPremium = ipTvPremium;
        this.layout = layout;
        this.lotteIapBtn = lotteIapBtn;
        this.layoutMain = layoutMain;
        this.layoutTop = layoutTop;
        this.txtDes = txtDes;
        this.txtNameDeviceConnected = txtNameDeviceConnected;
        this.txtTimeFree = txtTimeFree;
        this.priceBanner = priceBanner;
    }
}
