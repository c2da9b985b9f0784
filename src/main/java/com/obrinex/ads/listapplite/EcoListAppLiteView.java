/*
 * Shows a horizontally scrolling RecyclerView of apps, with an inflated info view pinned to the
 * top-end corner. The constructor reads a layout id, a header height and a horizontal padding from
 * styled attributes. onFinishInflate builds the list and the info view, and onMeasure forces a
 * fixed height. setListAppLiteAd records the ad id in shared preferences, copies the ad's config
 * into the layout state and posts the remaining binding to the UI thread.
 */
package com.obrinex.ads.listapplite;

import app.core.AdLayoutState;
import app.core.AppConfig;
import app.core.ArrayUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.InfoAdsCallback;
import app.core.InfoAdsDialog;
import app.core.InfoClickListener;
import app.core.LazyValue2;
import app.core.ListAppLiteAd;
import app.core.StyleableAttrs;
import app.core.TaskDispatcher4;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import kotlin.jvm.internal.Intrinsics;

public final class EcoListAppLiteView extends ConstraintLayout {
    public static final int DEFAULT_STATE = 0;
    public final float headerHeight;
    public final float horizontalPadding;
    public final LazyValue2 dialogInfoAdsLazy;
    /**
     * Stays null unless the layout attribute holds a positive resource id, and setListAppLiteAd
     * updates its type only when it is set.
     */
    public AdLayoutState adLayoutConfig;
    public RecyclerView recyclerView;

    public EcoListAppLiteView(Context context) {
        this(context, null, 2, null);
    }

    public EcoListAppLiteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A factory is stored rather than a dialog, so building the InfoAdsDialog is left to
        // LazyValue2 and getDialogInfoAds.
        Function0<InfoAdsDialog> dialogFactory = () -> new InfoAdsDialog(context);
        this.dialogInfoAdsLazy = new LazyValue2(dialogFactory);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ATTRS);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        // Index 1 holds the layout, index 0 the header height and index 2 the padding, and each
        // defaults to 0 when absent.
        int layoutId = typedArray.getResourceId(1, DEFAULT_STATE);
        this.headerHeight = typedArray.getDimension(0, (float)DEFAULT_STATE);
        this.horizontalPadding = typedArray.getDimension(2, (float)DEFAULT_STATE);
        if (layoutId > 0) {
            this.adLayoutConfig = new AdLayoutState(layoutId);
        }

        // The TypedArray must be recycled once read, and no attribute can be read from it after
        // this point.
        typedArray.recycle();
    }

    public EcoListAppLiteView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    private final InfoAdsDialog getDialogInfoAds() {
        return (InfoAdsDialog)this.dialogInfoAdsLazy.getValue();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView appList = new RecyclerView(this.getContext());
        appList.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(appList.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        appList.setLayoutManager(layoutManager);
        appList.setId(R.id.rvApp);
        int padding = (int)this.horizontalPadding;
        appList.setPadding(padding, DEFAULT_STATE, padding, DEFAULT_STATE);
        // With clipToPadding off, items start inset by the padding but scroll through it instead
        // of being clipped at the edge.
        appList.setClipToPadding(false);
        this.recyclerView = appList;
        this.addView(appList);
        // Passing this as parent with attachToRoot false lets the inflater resolve layout
        // parameters, but the params are replaced below and the view is added explicitly.
        View infoView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_list_app_lite, this, false);
        ConstraintLayout.LayoutParams infoParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These two constraints pin the info view to the top and end edges of this layout.
        infoParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        infoParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        infoView.setLayoutParams(infoParams);
        this.addView(infoView);
        infoView.setOnClickListener(new InfoClickListener(3, this));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int headerHeightInt = (int)this.headerHeight;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The parent's height is ignored. The height is headerHeight plus 30dp. Example: 120px
        // plus 30dp at density 2 (60px) gives exactly 180px.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(ArrayUtils.dpToPx(context, 30.0F) + headerHeightInt, View.MeasureSpec.EXACTLY);
        // The width spec is passed on unchanged, and only the height is overridden.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public final void setInfoAdsCallback(InfoAdsCallback ecoInfoAdsCallback) {
        Intrinsics.checkNotNullParameter(ecoInfoAdsCallback, "ecoInfoAdsCallback");
        this.getDialogInfoAds().callback = ecoInfoAdsCallback;
    }

    public static void showInfoDialog(EcoListAppLiteView view) {
        view.getDialogInfoAds().show();
    }

    public final void setListAppLiteAd(final ListAppLiteAd listAppLiteAd) {
        Intrinsics.checkNotNullParameter(listAppLiteAd, "listAppLiteAd");
        String adId = listAppLiteAd.adId;
        // A null ad id fails here before preferences are touched.
        Intrinsics.checkNotNullParameter(adId, "idAds");
        SharedPreferences preferences = AppConfig.getPrefs();
        if (preferences != null) {
            // The ad id is the key and false is the value written under it; with no preferences
            // object this step is skipped and binding continues.
            preferences.edit().putBoolean(adId, false).apply();
        }
        AdLayoutState layoutState = this.adLayoutConfig;
        if (layoutState != null) {
            layoutState.type = listAppLiteAd.adConfig;
        }

        // Posting moves the TaskDispatcher4 work onto the view's UI-thread queue, to run after
        // this call returns instead of inline.
        this.post(new TaskDispatcher4(3, this, listAppLiteAd));
    }
}
