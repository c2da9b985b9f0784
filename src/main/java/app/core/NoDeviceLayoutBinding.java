package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of res/layout/layout_no_device.xml, the "no device found" panel that
 * fragment_onboard_select_tv.xml includes as layout_no_device; HolidayScanBinding builds it. The panel's
 * root is contentNoDevice, its Wi-Fi animation lottieNoDevice and its Wi-Fi image imgNoDevice.
 */
public final class NoDeviceLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView lottieNoDevice;
    public final ConstraintLayout contentNoDevice;
    public final View cycle;
    public final View cycle2;
    public final View cycle3;
    public final View cycle4;
    public final AppCompatImageView imgNoDevice;

    public NoDeviceLayoutBinding(ConstraintLayout rootView, LottieAnimationView animWifi, ConstraintLayout contentNoDevice, View cycle, View cycle2, View cycle3, View cycle4, AppCompatImageView imgWifi) {
        this.rootView = rootView;
        this.lottieNoDevice = animWifi;
        this.contentNoDevice = contentNoDevice;
        this.cycle = cycle;
        this.cycle2 = cycle2;
        this.cycle3 = cycle3;
        this.cycle4 = cycle4;
        this.imgNoDevice = imgWifi;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
