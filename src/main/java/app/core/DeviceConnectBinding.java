package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of res/layout/layout_scan_device_connect.xml, the device scan sheet CastDialogFragment
 * shows. LayoutScanDeviceConnectBinding is the class DataBinderMapperImpl creates for it.
 */
public abstract class DeviceConnectBinding extends ViewDataBinding {
    /** Read by CastDialogFragment before it inflates the layout; holds no state. */
    public static final int INIT_MARKER = 0;

    @NonNull
    public final AppCompatTextView aiSupportButton;
    @NonNull
    public final AppCompatTextView dontFindButton;
    @NonNull
    public final AppCompatTextView noDevicesText;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView faqButton;
    @NonNull
    public final AppCompatImageView secondBoundImageView;
    @NonNull
    public final AppCompatImageView boundImageView;
    @NonNull
    public final ConstraintLayout chatboxBubble;
    @NonNull
    public final ConstraintLayout noDeviceLayout;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final LinearProgressIndicator progressScan;
    @NonNull
    public final RecyclerView routerList;
    /** The same list as routerList. */
    @NonNull
    public final RecyclerView rclRouter;
    @NonNull
    public final AppCompatTextView desText;
    @NonNull
    public final AppCompatTextView castToText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView tryAgainButton;
    /** The included web-mirror address panel (res/layout/include_ip_address.xml); may be null. */
    public final IncludeIpAddressBinding includeIpAddress;
    /** The same panel as includeIpAddress. */
    public final IncludeIpAddressBinding includedPanel;

    protected DeviceConnectBinding(Object component, View root, AppCompatTextView aiSupportButton,
            AppCompatTextView dontFindButton, AppCompatTextView noDevicesText, AppCompatImageView closeButton,
            AppCompatImageView faqButton, AppCompatImageView secondBoundImageView,
            AppCompatImageView boundImageView, ConstraintLayout chatboxBubble, ConstraintLayout noDeviceLayout,
            FrameLayout rootFrame, ConstraintLayout contentLayout, View viewBottom,
            LinearProgressIndicator progressScan, RecyclerView routerList, AppCompatTextView desText,
            AppCompatTextView castToText, AppCompatTextView titleText, AppCompatTextView descriptionText,
            AppCompatTextView tryAgainButton, IncludeIpAddressBinding includeIpAddress) {
        super(component, root, 0);
        this.aiSupportButton = aiSupportButton;
        this.dontFindButton = dontFindButton;
        this.noDevicesText = noDevicesText;
        this.closeButton = closeButton;
        this.faqButton = faqButton;
        this.secondBoundImageView = secondBoundImageView;
        this.boundImageView = boundImageView;
        this.chatboxBubble = chatboxBubble;
        this.noDeviceLayout = noDeviceLayout;
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.viewBottom = viewBottom;
        this.progressScan = progressScan;
        this.routerList = routerList;
        this.rclRouter = routerList;
        this.desText = desText;
        this.castToText = castToText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.tryAgainButton = tryAgainButton;
        this.includeIpAddress = includeIpAddress;
        this.includedPanel = includeIpAddress;
    }
}
