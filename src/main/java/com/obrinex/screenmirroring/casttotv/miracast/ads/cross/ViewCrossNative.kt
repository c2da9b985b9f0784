/*
 * Shows a single cross-promotion card for one of two recorder apps, picking which app to show and
 * whether the button reads open or install from which of their packages are installed. The layout
 * is inflated and bound on first access to the lazy binding. The init block triggers that access
 * through the setUp calls, and only afterwards adds the root to this FrameLayout. Button and
 * info-icon clicks go to action objects that receive this view, and the companion accessors let
 * outside code reach the otherwise private binding and helper.
 */
package com.obrinex.screenmirroring.casttotv.miracast.ads.cross

import androidx.viewbinding.ViewBindings
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obrinex.screenmirroring.casttotv.miracast.R
import crossactions.AdsInfoClickAction
import crossactions.OpenAdsClickAction
import databinding.AdsCrossNativeApiBinding
import app.core.clickWithDebounce as click
import app.ActionViewUtils

@SuppressLint("CustomViewStyleable")
class ViewCrossNative @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Built on first access, which happens inside init through the setUp calls; Kotlin's default
     * lazy is synchronized, so inflation runs once. Inflating with a null parent and attachToRoot
     * false leaves the root detached until addView in init.
     */
    private val binding: AdsCrossNativeApiBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ads_cross_native_api, null, false)
        // Binds every required child view; the first missing one is reported by its resource name
        var id = R.id.bt_open_ads
        val btOpenAds = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (btOpenAds != null) {
            id = R.id.card_view
            // card_view, img_gg_play, iv_ad and layout are only checked for presence; the binding
            // keeps no reference to them.
            if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                id = R.id.ic_app
                val icApp = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (icApp != null) {
                    id = R.id.img_gg_play
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.iv_ad
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                            id = R.id.iv_ads_info
                            val ivAdsInfo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (ivAdsInfo != null) {
                                id = R.id.layout
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                    id = R.id.tv_ads_info
                                    val tvAdsInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (tvAdsInfo != null) {
                                        id = R.id.txt_description
                                        val txtDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (txtDescription != null) {
                                            id = R.id.txt_name
                                            val txtName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (txtName != null) {
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout; any other root type fails here
                                                // with a ClassCastException instead of the
                                                // missing-view error.
                                                return@lazy AdsCrossNativeApiBinding(
                                                    view as ConstraintLayout, btOpenAds, icApp, ivAdsInfo,
                                                    tvAdsInfo, txtDescription, txtName
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds that view's id because each step
        // reassigns it before its own lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Created only when actionViewUtilsOf is first called; nothing in this class reads it
     * directly.
     */
    private val actionViewUtils: ActionViewUtils by lazy {
        ActionViewUtils()
    }

    init {

        // screen_small falls back to false when the attribute is absent or attrs is null; the
        // TypedArray is recycled right after the single read.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.cross_native)
        val screenSmall = arr.getBoolean(R.styleable.cross_native_screen_small, false)
        arr.recycle()

        // Three outcomes: both recorder packages installed shows the lite card with open; only the
        // lite package installed shows the full recorder card with install; lite not installed
        // shows the lite card with install, whatever the state of the other package.
        if (isRecorderLiteInstalled()) {
            if (isRecorderInstalled()) {
                setUpViewRecorderLite(true)
            } else {
                setUpViewRecorder(false)
            }
        } else {
            setUpViewRecorderLite(false)
        }
        if (screenSmall) {
            binding.tvAdsInfo.visibility = View.INVISIBLE
        } else {
            binding.tvAdsInfo.visibility = View.INVISIBLE
        }
        // Added only after the setUp call has filled in the text and icon, so the card is complete
        // when it joins the hierarchy.
        addView(binding.root)

        // The actions receive this view, through which they can use the companion accessors to
        // reach the private binding and helper.
        binding.btOpenAds.click(OpenAdsClickAction(this))
        binding.ivAdsInfo.click(AdsInfoClickAction(this))
    }

    private fun setUpViewRecorder(isInstalle: Boolean) {
        // Glide.with(view) ties the load to the lifecycle of the Activity or Fragment hosting this
        // view, so the request is cleared when that host is destroyed.
        Glide.with(this).load(R.drawable.img_app_recorder_cross)
            .into(binding.icApp)
        binding.txtName.setText(context.getString(R.string.app_name_erecorder))
        binding.txtDescription.text = context.getString(R.string.free_screen_recorder_app_nfull_version_with_more_features)
        // isInstalle only picks the button label; icon, name and description stay those of the
        // full recorder in both cases.
        if (isInstalle){
            binding.btOpenAds.text = resources.getString(R.string.open)
        }else{
            binding.btOpenAds.text = resources.getString(R.string.install)
        }
    }


    /**
     * Same steps as setUpViewRecorder but with the lite app's icon, name and description.
     */
    private fun setUpViewRecorderLite(isInstalle: Boolean) {
        Glide.with(this).load(R.drawable.ic_screen_recoder_lite)
            .into(binding.icApp)
        binding.txtName.text = context.getString(R.string.app_name_erecorder_lite)
        binding.txtDescription.text = context.getString(R.string.des_recorder_lite)

        if (isInstalle){
            binding.btOpenAds.text = resources.getString(R.string.open)
        }else{
            binding.btOpenAds.text = resources.getString(R.string.install)
        }

    }


    /**
     * getPackageInfo throws NameNotFoundException when no package with the name in
     * R.string.package_eRecorder is found, which maps to false; flags 0 requests no extra package
     * data.
     */
    fun isRecorderInstalled(): Boolean {
        val packageName = context.resources.getString(R.string.package_eRecorder)
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Same check as isRecorderInstalled, for the package named in R.string.package_eRecorder_lite.
     */
    fun isRecorderLiteInstalled(): Boolean {
        val packageName = context.resources.getString(R.string.package_eRecorder_lite)
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun setScreenSmall(screenSmall: Boolean) {
    }

    companion object {
        /**
         * bindingOf returns the binding already built during init, while actionViewUtilsOf creates
         * the helper on its first call.
         */
        @JvmStatic
        fun actionViewUtilsOf(view: ViewCrossNative): ActionViewUtils = view.actionViewUtils

        @JvmStatic
        fun bindingOf(view: ViewCrossNative): AdsCrossNativeApiBinding = view.binding
    }

}
