/*
 * Binds the pro purchase screen layout. The view tree is scanned through viewIdIndex into a
 * 32-slot array, chosen slots are cast and passed to the base binding, and slot 2, an included
 * banner, is turned into a PurchaseState by bindInclude. Pending work lives in dirtyFlags under
 * the instance lock. Construction and invalidateAll set it to 1 and request a rebind, and
 * executeBindings only clears it.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import androidx.viewbinding.ViewBindings;

public final class ProIapBinding extends MainBinding2 {
    /**
     * Thirty view ids map to slots 2 to 31 of the 32-slot array; slots 0 and 1 are passed to the
     * base as ConstraintLayouts.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdIndex.put(R.id.viewBannerIAPRemote, 2);
        viewIdIndex.put(R.id.layout, 3);
        viewIdIndex.put(R.id.txtTimeFree, 4);
        viewIdIndex.put(R.id.btnPro, 5);
        viewIdIndex.put(R.id.lotte_iap_btn, 6);
        viewIdIndex.put(R.id.btn_cast, 7);
        viewIdIndex.put(R.id.bgCast, 8);
        viewIdIndex.put(R.id.ic_router, 9);
        viewIdIndex.put(R.id.a, 10);
        viewIdIndex.put(R.id.txt_name_device_connected, 11);
        viewIdIndex.put(R.id.txt_des, 12);
        viewIdIndex.put(R.id.btn_connect, 13);
        viewIdIndex.put(R.id.btnScreenMirroring, 14);
        viewIdIndex.put(R.id.bgScreenMirror, 15);
        viewIdIndex.put(R.id.screenMirroring, 16);
        viewIdIndex.put(R.id.ic_cast, 17);
        viewIdIndex.put(R.id.btnIptv, 18);
        viewIdIndex.put(R.id.bgIpTv, 19);
        viewIdIndex.put(R.id.ipTvPremium, 20);
        viewIdIndex.put(R.id.btn_web, 21);
        viewIdIndex.put(R.id.bgWeb, 22);
        viewIdIndex.put(R.id.web, 23);
        viewIdIndex.put(R.id.btn_video, 24);
        viewIdIndex.put(R.id.bgVideo, 25);
        viewIdIndex.put(R.id.remote, 26);
        viewIdIndex.put(R.id.btn_music, 27);
        viewIdIndex.put(R.id.bgMusic, 28);
        viewIdIndex.put(R.id.btn_photo, 29);
        viewIdIndex.put(R.id.bgPhoto, 30);
        viewIdIndex.put(R.id.mid, 31);
    }


    public ProIapBinding(View view) {
        this(view, mapBindings(null, view, 32, null, viewIdIndex));
    }

    private ProIapBinding(View view, Object[] os) {
        // Only the slots named in this call reach the base binding; mapped slots such as 8, 10, 15
        // and 31 are never passed on. A view added to the base must have its slot added here, in
        // the base's argument order.
        super(null, view, (ConstraintLayout) os[7], (AppCompatTextView) os[13], (FrameLayout) os[18], (FrameLayout) os[27], (FrameLayout) os[29], (AppCompatImageView) os[5], (FrameLayout) os[14], (FrameLayout) os[24], (FrameLayout) os[21], (AppCompatImageView) os[9], (AppCompatTextView) os[20], (NestedScrollView) os[3], (LottieAnimationView) os[6], (ConstraintLayout) os[0], (ConstraintLayout) os[1], (AppCompatTextView) os[12], (AppCompatTextView) os[11], (AppCompatTextView) os[4], bindInclude(os[2]));
        // All bits count as dirty during setup; the lock block below narrows this to 1 before the
        // first rebind request.
        this.dirtyFlags = -1;
        this.layoutMain.setTag(null);
        this.layoutTop.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The layout has no expressions to evaluate, so a binding pass only clears the pending
            // flag.
            this.dirtyFlags = 0;
        }
    }

    @Override 
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    // Binds the included banner layout; throws naming the first missing child view.
    private static PurchaseState bindInclude(Object root) {
        // A null slot gives null instead of a PurchaseState.
        if (root != null) {
            View view = (View) root;
            // id always holds the child currently being looked up, so a failed lookup leaves the
            // missing child's id for the message. For example, if bg and bg_btn are found but
            // bling is not, id is R.id.bling and the message ends with bling's resource name.
            int id = R.id.bg;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg);
            if (appCompatImageView != null) {
                id = R.id.bg_btn;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg_btn);
                if (appCompatImageView2 != null) {
                    id = R.id.bling;
                    // bling must be present, but it is not kept in the result.
                    if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bling)) != null) {
                        id = R.id.btnGetNow;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btnGetNow);
                        if (appCompatTextView != null) {
                            id = R.id.imgBanner;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgBanner);
                            if (appCompatImageView3 != null) {
                                // The root itself is cast to ConstraintLayout and passed in two
                                // argument positions of PurchaseState.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                id = R.id.price;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.price);
                                if (appCompatTextView2 != null) {
                                    return new PurchaseState(constraintLayout, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatImageView3, constraintLayout, appCompatTextView2, 5);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returns null; getResourceName turns the saved id into
            // its full resource name for the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return null;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is tracked, so this always returns false and never triggers a rebind.
        return false;
    }
}
