/*
 * Binds a layout through data binding. The public constructor maps the view tree into 28 slots
 * using viewIdIndex, then passes the slots, cast to their widget types, to the OnboardingFragment
 * superclass. The included no-device layout is bound separately by looking up its children, and it
 * fails with a NullPointerException naming the first missing id. Binding state is a single dirty
 * flag: it is set to 1 at construction and by invalidateAll, both of which then request a rebind,
 * and executeBindings clears it. The layout has no variables or observed fields, so a rebind only
 * clears the flag.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import androidx.viewbinding.ViewBindings;

public final class HolidayScanBinding extends OnboardingFragment {
    /**
     * Maps view ids to slot indices. Slots 0 and 1 are not listed here, yet the constructor reads
     * them as a ConstraintLayout and as the FrameLayout root.
     */
    public static final SparseIntArray viewIdIndex;
    /**
     * A nonzero value means bindings are pending; every read and write of it holds the instance
     * lock.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.layout_no_device, 2);
        sparseIntArray.put(R.id.background, 3);
        sparseIntArray.put(R.id.imgHoliday, 4);
        sparseIntArray.put(R.id.skip, 5);
        sparseIntArray.put(R.id.guideline, 6);
        sparseIntArray.put(R.id.guideline2, 7);
        sparseIntArray.put(R.id.brand, 8);
        sparseIntArray.put(R.id.txt_title_scan_holiday, 9);
        sparseIntArray.put(R.id.txt_title_des_new, 10);
        sparseIntArray.put(R.id.layout_middle, 11);
        sparseIntArray.put(R.id.txt, 12);
        sparseIntArray.put(R.id.icReload, 13);
        sparseIntArray.put(R.id.rcl_router, 14);
        sparseIntArray.put(R.id.layout_bottom_1, 15);
        sparseIntArray.put(R.id.cycle3, 16);
        sparseIntArray.put(R.id.txt_content, 17);
        sparseIntArray.put(R.id.cycle1, 18);
        sparseIntArray.put(R.id.content1, 19);
        sparseIntArray.put(R.id.cycle, 20);
        sparseIntArray.put(R.id.content, 21);
        sparseIntArray.put(R.id.layout_bottom_2, 22);
        sparseIntArray.put(R.id.orTry, 23);
        sparseIntArray.put(R.id.layoutWebMirror, 24);
        sparseIntArray.put(R.id.webMirror, 25);
        sparseIntArray.put(R.id.next, 26);
        sparseIntArray.put(R.id.faq, 27);
    }

    public HolidayScanBinding(View view) {
        // The slot count of 28 is the highest index in viewIdIndex, 27, plus one.
        this(view, mapBindings(null, view, 28, null, viewIdIndex));
    }

    private HolidayScanBinding(View view, Object[] views) {
        // The slot order must match the superclass constructor's parameter order exactly; slot 2
        // is converted by bindNoDeviceLayout rather than cast.
        super(null, view, (AppCompatImageView) views[3], (View) views[20], (View) views[18], (View) views[16], (AppCompatTextView) views[27], (AppCompatImageView) views[13], (AppCompatImageView) views[4], (ConstraintLayout) views[0], (ConstraintLayout) views[15], (RelativeLayout) views[22], (LinearLayoutCompat) views[11], bindNoDeviceLayout(views[2]), (ConstraintLayout) views[24], (RecyclerView) views[14], (AppCompatTextView) views[5], (AppCompatTextView) views[12], (AppCompatTextView) views[10], (AppCompatTextView) views[9]);
        this.rootLayout.setTag(null);
        this.rootView = (FrameLayout) views[1];
        this.rootView.setTag(null);
        // Tags the root view with this binding under R.id.dataBinding, so the binding can be
        // recovered from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marked dirty before requesting a rebind, so the rebind sees pending work.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Binds the included no-device layout; the first missing child view fails with its resource name.
    private static NoDeviceLayoutBinding bindNoDeviceLayout(Object included) {
        // An empty slot gives a null binding, which is passed on to the superclass as is.
        if (included == null) {
            return null;
        }
        View noDeviceView = (View) included;
        LottieAnimationView animWifi = (LottieAnimationView) requireChild(noDeviceView, R.id.animWifi);
        requireChild(noDeviceView, R.id.content2);
        // The included root itself is the ConstraintLayout, and it is passed as both the first and
        // the third argument.
        ConstraintLayout noDeviceLayout = (ConstraintLayout) noDeviceView;
        View cycle = requireChild(noDeviceView, R.id.cycle);
        View cycle2 = requireChild(noDeviceView, R.id.cycle2);
        View cycle3 = requireChild(noDeviceView, R.id.cycle3);
        View cycle4 = requireChild(noDeviceView, R.id.cycle4);
        AppCompatImageView imgWifi = (AppCompatImageView) requireChild(noDeviceView, R.id.imgWifi);
        requireChild(noDeviceView, R.id.txt_content);
        requireChild(noDeviceView, R.id.txt_content2);
        requireChild(noDeviceView, R.id.txt_content3);
        requireChild(noDeviceView, R.id.txt_content4);
        requireChild(noDeviceView, R.id.txtNoDevice);
        return new NoDeviceLayoutBinding(noDeviceLayout, animWifi, noDeviceLayout, cycle, cycle2, cycle3, cycle4, imgWifi);
    }

    /**
     * Returns the child with the given id under root; getResourceName builds the error message and
     * itself throws if the id is unknown to the resources.
     */
    private static View requireChild(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            return j != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every variable id, so the caller learns that the variable was not taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Reports that no observed field change needs a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
