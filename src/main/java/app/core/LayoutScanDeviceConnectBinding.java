package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * The binding DataBinderMapperImpl creates for res/layout/layout_scan_device_connect.xml, from 23
 * slots: slot 0 is the root (tagged "layout/layout_scan_device_connect_0"), slot 4 the included
 * address panel, and the rest the views VIEW_INDEXES maps.
 */
public class LayoutScanDeviceConnectBinding extends DeviceConnectBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.content_layout, 1);
        VIEW_INDEXES.put(R.id.bound_image_view, 2);
        VIEW_INDEXES.put(R.id.second_bound_image_view, 3);
        VIEW_INDEXES.put(R.id.include_ip_address, 4);
        VIEW_INDEXES.put(R.id.status_bar, 5);
        VIEW_INDEXES.put(R.id.close_button, 6);
        VIEW_INDEXES.put(R.id.faq_button, 7);
        VIEW_INDEXES.put(R.id.progress_scan, 8);
        VIEW_INDEXES.put(R.id.title_text, 9);
        VIEW_INDEXES.put(R.id.description_text, 10);
        VIEW_INDEXES.put(R.id.try_again_button, 11);
        VIEW_INDEXES.put(R.id.no_device_layout, 12);
        VIEW_INDEXES.put(R.id.cast_to_text, 13);
        VIEW_INDEXES.put(R.id.des_text, 14);
        VIEW_INDEXES.put(R.id.layout_found, 15);
        VIEW_INDEXES.put(R.id.no_devices_text, 16);
        VIEW_INDEXES.put(R.id.ai_support_button, 17);
        VIEW_INDEXES.put(R.id.router_list, 18);
        VIEW_INDEXES.put(R.id.dont_find_button, 19);
        VIEW_INDEXES.put(R.id.chatbox_bubble, 20);
        VIEW_INDEXES.put(R.id.txt_ai_hint, 21);
        VIEW_INDEXES.put(R.id.view_bottom, 22);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public LayoutScanDeviceConnectBinding(Object component, View root, AppCompatTextView aiSupportButton,
            AppCompatTextView dontFindButton, AppCompatTextView noDevicesText, AppCompatImageView closeButton,
            AppCompatImageView faqButton, AppCompatImageView secondBoundImageView,
            AppCompatImageView boundImageView, ConstraintLayout chatboxBubble, ConstraintLayout noDeviceLayout,
            FrameLayout rootFrame, ConstraintLayout contentLayout, View viewBottom,
            LinearProgressIndicator progressScan, RecyclerView routerList, AppCompatTextView desText,
            AppCompatTextView castToText, AppCompatTextView titleText, AppCompatTextView descriptionText,
            AppCompatTextView tryAgainButton, IncludeIpAddressBinding includeIpAddress) {
        super(component, root, aiSupportButton, dontFindButton, noDevicesText, closeButton, faqButton,
                secondBoundImageView, boundImageView, chatboxBubble, noDeviceLayout, rootFrame, contentLayout,
                viewBottom, progressScan, routerList, desText, castToText, titleText, descriptionText,
                tryAgainButton, includeIpAddress);
    }

    /**
     * The views of a root by slot, for DataBinderMapperImpl, which builds this binding itself
     * (ViewDataBinding.mapBindings is protected).
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
