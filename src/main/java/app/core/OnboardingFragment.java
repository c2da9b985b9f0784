package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Abstract binding of the onboarding device-scan screen (DeviceScanFragment). HolidayScanBinding
 * fills the views. The root layout and the skip button are read under two names each
 * (DeviceScanFragment and OnboardingActionRunnable name them their own way); both names hold the
 * same view.
 */
public abstract class OnboardingFragment extends ViewDataBinding {
    public final AppCompatImageView background;
    public final View cycle;
    public final View cycle1;
    public final View cycle3;
    public final AppCompatTextView faq;
    public final AppCompatImageView icReload;
    public final AppCompatImageView imgHoliday;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout bgNew;
    public final ConstraintLayout layoutBottom1;
    public final RelativeLayout layoutBottom2;
    public final LinearLayoutCompat layoutContent;
    public final NoDeviceLayoutBinding animatedView;
    public final ConstraintLayout layoutWebMirror;
    public final RecyclerView rclRouter;
    public final AppCompatTextView skip;
    public final AppCompatTextView skipButton;
    public final AppCompatTextView txt;
    public final AppCompatTextView txtTitleDesNew;
    public final AppCompatTextView txtTitleScanHoliday;

    public OnboardingFragment(DataBindingComponent dataBindingComponent, View view, AppCompatImageView background, View cycle, View cycle1, View cycle3, AppCompatTextView faq, AppCompatImageView icReload, AppCompatImageView imgHoliday, ConstraintLayout rootLayout, ConstraintLayout layoutBottom1, RelativeLayout layoutBottom2, LinearLayoutCompat layoutMiddle, NoDeviceLayoutBinding layoutNoDevice, ConstraintLayout layoutWebMirror, RecyclerView rclRouter, AppCompatTextView skip, AppCompatTextView txt, AppCompatTextView txtTitleDesNew, AppCompatTextView txtTitleScanHoliday) {
        super(dataBindingComponent, view, 0);
        this.background = background;
        this.cycle = cycle;
        this.cycle1 = cycle1;
        this.cycle3 = cycle3;
        this.faq = faq;
        this.icReload = icReload;
        this.imgHoliday = imgHoliday;
        this.rootLayout = rootLayout;
        this.bgNew = rootLayout;
        this.layoutBottom1 = layoutBottom1;
        this.layoutBottom2 = layoutBottom2;
        this.layoutContent = layoutMiddle;
        this.animatedView = layoutNoDevice;
        this.layoutWebMirror = layoutWebMirror;
        this.rclRouter = rclRouter;
        this.skip = skip;
        this.skipButton = skip;
        this.txt = txt;
        this.txtTitleDesNew = txtTitleDesNew;
        this.txtTitleScanHoliday = txtTitleScanHoliday;
    }

    public static OnboardingFragment inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching to viewGroup and with no binding component.
        return (OnboardingFragment) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_select_tv, viewGroup, false, null);
    }
}
