package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.core.BackPressCallback
import app.core.BaseCastActivity
import app.core.CastSuspendTask
import app.core.CastTask2
import app.core.CheckChangeListener
import app.core.NetworkChecker
import app.core.PaywallLimitArgs
import app.core.PaywallLimitCallback
import app.core.PaywallLimitCallback2
import app.core.PaywallLimitTask
import app.core.PaywallRunnable
import app.core.PrefsStore
import app.core.PurchaseManager
import app.core.SettingsBinding
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Paywall shown when the free mirroring/cast time runs out (IS_LIMIT_TIME with MAX_TIME_MIRROR /
 * MAX_TIME_CAST) and from the browser cast button for users without a subscription. It offers the
 * two shown plans of the "PREFS_PAYWALL_LIMIT_FULL" config through Play Billing; premium is only
 * set once billing reports a purchase.
 */
class PaywallLimitFullActivity : BaseCastActivity() {

    /**
     * Off while a billing flow is on screen, so the continue button stops shaking; the purchase
     * observer turns it back on when the flow ends without a purchase.
     */
    @JvmField
    var shouldAnimate = true

    /**
     * Product id of the purchase last started here. The purchase event falls back to it when
     * billing reports no product id.
     */
    @JvmField
    var promoCode = ""

    /**
     * How many times this paywall was opened in this process, sent as Limit_Count.
     */
    @JvmField
    var dialogShowCount = 0

    /**
     * Price of the last launched purchase in micros (millionths of the currency unit).
     */
    @JvmField
    var timestamp = 0L

    /**
     * Currency code of the loaded prices.
     */
    @JvmField
    var priceText = ""

    /**
     * Set while the load-failure block is shown instead of the plans; it also stops the shake.
     */
    @JvmField
    var loadFailed = false

    @JvmField
    val iapConfigs = ArrayList<IapConfig>()

    /**
     * Set while the free-trial switch is changed from code, so no toggle event is logged.
     */
    @JvmField
    var trackingDisabled = false

    /**
     * Plan slot (1 or 2) that carries the free trial.
     */
    @JvmField
    var primaryOffer = 1

    /**
     * Plan slot (1 or 2) currently selected.
     */
    @JvmField
    var selectedOffer = 1

    /**
     * Positions in iapConfigs of the plans in slot 1 and slot 2; -1 when the slot is empty.
     */
    @JvmField
    var planOneIndex = -1

    @JvmField
    var planTwoIndex = -1

    /**
     * Position in iapConfigs of the plan with a free trial, and whether one was found.
     */
    @JvmField
    var freeTrialIndex = -1

    @JvmField
    var freeTrialEnabled = false

    /**
     * Free-trial length in days, as text.
     */
    @JvmField
    var limitValue = ""

    /**
     * Period name (Weekly, Monthly, ...) of the plan with the free trial.
     */
    @JvmField
    var sourceName = ""

    val selectedConfig: IapConfig?
        get() = iapConfigs.getOrNull(if (selectedOffer == 2) planTwoIndex else planOneIndex)

    private val limitBinding: SettingsBinding
        get() = binding as SettingsBinding

    override fun createBinding(): ViewBinding {
        return SettingsBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupListeners() {
        openCount++
        dialogShowCount = openCount
    }

    override fun setupData() {
        setupFullscreen(this, false)
        // Purchases made in the billing flow come back through this observer.
        purchaseManager().addObserver(this, PaywallLimitCallback2(this))
        loadPlans(0)
    }

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 11))
        val b = limitBinding
        b.iconArrow.setOnClickListener { finish() }
        b.layoutRate.setOnClickListener { selectFirstPlan() }
        b.layoutShare.setOnClickListener { selectSecondPlan() }
        b.frameContainer.setOnClickListener { startPurchase() }
        b.switchToggle.setOnCheckedChangeListener(CheckChangeListener(this, 2))
        (b.layoutIap.second as TextView).setOnClickListener { loadPlans(1) }
        b.layoutIap.root.findViewById<View>(R.id.imgExit)?.setOnClickListener { finish() }
    }

    override fun setupContent() {}

    override fun onResume() {
        super.onResume()
        if (shouldAnimate) {
            shakeLayout(limitBinding.frameContainer)
        }
    }

    /**
     * Connects billing and loads the configs of this paywall. The result goes to PaywallLimitTask:
     * task 0 for the first load, 1 for a retry from the failure block.
     */
    private fun loadPlans(task: Int) {
        if (!NetworkChecker.isConnected(this)) {
            showError(getString(R.string.no_internet))
            showLoadFailure(true)
            return
        }
        purchaseManager().initialize(application, this, PAYWALL_SOURCE, null) { success, _ ->
            runOnUiThread(PaywallLimitTask(this, success == true, task))
        }
    }

    /**
     * Fills the two plan slots from the configs flagged isShow and starts loading their prices.
     */
    fun populateIapOptions() {
        showLoadFailure(false)
        val shown = iapConfigs.withIndex().filter { it.value.isShow }
        planOneIndex = shown.getOrNull(0)?.index ?: -1
        planTwoIndex = shown.getOrNull(1)?.index ?: -1
        freeTrialEnabled = false
        freeTrialIndex = -1
        val b = limitBinding
        if (planOneIndex < 0) {
            showLoadFailure(true)
            return
        }
        b.layoutShare.visibility = if (planTwoIndex >= 0) View.VISIBLE else View.GONE
        selectFirstPlan()
        for (index in listOf(planOneIndex, planTwoIndex)) {
            val config = iapConfigs.getOrNull(index) ?: continue
            val productId = config.productID
            if (productId.isNullOrEmpty()) {
                showLoadFailure(true)
                return
            }
            val args = PaywallLimitArgs(index, this, config)
            lifecycleScope.launch(Dispatchers.IO) {
                CastSuspendTask(productId, this@PaywallLimitFullActivity, args, 6).invoke(this)
            }
        }
    }

    /**
     * With true, the load-failure block replaces the plans and the continue button; the title
     * and the rest of the page stay.
     */
    fun showLoadFailure(show: Boolean) {
        loadFailed = show
        val b = limitBinding
        b.layoutIap.root.visibility = if (show) View.VISIBLE else View.GONE
        b.layoutRate.visibility = if (show) View.GONE else View.VISIBLE
        b.layoutShare.visibility = if (show) View.GONE else View.VISIBLE
        b.frameContainer.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            b.layoutPrivacy.visibility = View.GONE
            b.frameContainer.clearAnimation()
        }
    }

    fun showError(message: String?) {
        if (message != null && isActivityAlive()) {
            showToast(message)
        }
    }

    /**
     * Shakes a visible continue button; once a shake ends, CastTask2 starts it again a second
     * later unless loading has failed.
     */
    fun shakeLayout(fl: FrameLayout) {
        if (fl.visibility == View.VISIBLE && !loadFailed) {
            fl.clearAnimation()
            val shake = AnimationUtils.loadAnimation(this, R.anim.shake_continue)
            fl.startAnimation(shake)
            fl.alpha = 1f
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    runDelayed(1000L) { CastTask2(this@PaywallLimitFullActivity, fl, shake, 10).invoke() }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun selectFirstPlan() {
        applySelection(1)
    }

    fun selectSecondPlan() {
        if (planTwoIndex >= 0) {
            applySelection(2)
        }
    }

    /**
     * Moves the selection to the other plan.
     */
    fun updateOfferUi() {
        if (selectedOffer == 1 && planTwoIndex >= 0) {
            applySelection(2)
        } else {
            applySelection(1)
        }
    }

    /**
     * Redraws the current selection.
     */
    fun refreshOfferViews() {
        applySelection(selectedOffer)
    }

    /**
     * Shows the free-trial switch when a plan has a free trial and ties it to that plan's slot.
     */
    fun updateLayoutForTrial() {
        val b = limitBinding
        if (freeTrialEnabled) {
            primaryOffer = if (freeTrialIndex == planTwoIndex) 2 else 1
            b.layoutPrivacy.visibility = View.VISIBLE
        } else {
            b.layoutPrivacy.visibility = View.GONE
        }
        syncTrialViews()
    }

    fun getPeriodName(time: String?): String {
        return when (time) {
            "week" -> getString(R.string.week)
            "month" -> getString(R.string.month)
            "year" -> getString(R.string.year)
            else -> ""
        }
    }

    fun getPlanTitle(time: String?): String {
        return when (time) {
            "week" -> getString(R.string.weekly)
            "month" -> getString(R.string.monthly)
            "year" -> getString(R.string.yearly)
            else -> ""
        }
    }

    /**
     * Called once billing reports a purchase of this account: stores PREFS_PURCHASED and closes
     * the paywall shortly after.
     */
    fun markPurchased() {
        PrefsStore.putBoolean("PREFS_PURCHASED", true)
        if (isActivityAlive()) {
            showToast(getString(R.string.item_purchased))
            runDelayed(300L) { PaywallRunnable(this, 0).run() }
        }
    }

    private fun applySelection(slot: Int) {
        selectedOffer = slot
        val b = limitBinding
        b.layoutRate.setBackgroundResource(if (slot == 1) R.drawable.bg_select_offer else R.drawable.bg_un_select_offer)
        b.layoutShare.setBackgroundResource(if (slot == 2) R.drawable.bg_select_offer else R.drawable.bg_un_select_offer)
        b.iconPrivacy.setImageResource(if (slot == 1) R.drawable.ic_select_circle_iap else R.drawable.ic_unselect_circle_iap)
        b.iconFeedback.setImageResource(if (slot == 2) R.drawable.ic_select_circle_iap else R.drawable.ic_unselect_circle_iap)
        syncTrialViews()
    }

    /**
     * The switch is on exactly when the plan with the free trial is selected, and the continue
     * text says so.
     */
    private fun syncTrialViews() {
        val b = limitBinding
        val trialSelected = freeTrialEnabled && selectedOffer == primaryOffer
        if (b.switchToggle.isChecked != trialSelected) {
            trackingDisabled = true
            b.switchToggle.isChecked = trialSelected
            trackingDisabled = false
        }
        b.textLabel8.text = getString(if (trialSelected) R.string.start_free_trial_2 else R.string._continue)
    }

    /**
     * Starts the Play Billing flow for the selected plan. The launch result goes to
     * PaywallLimitCallback; the purchase itself is reported to PaywallLimitCallback2.
     */
    private fun startPurchase() {
        val config = selectedConfig ?: return
        val productId = config.productID
        if (productId.isNullOrEmpty()) return
        if (!NetworkChecker.isConnected(this)) {
            showError(getString(R.string.no_internet))
            return
        }
        promoCode = productId
        val onLaunched = PaywallLimitCallback(this, 3)
        val callback: (Any?, Any?) -> Unit = { launched, priceMicros ->
            if (priceMicros is Long) {
                timestamp = priceMicros
            }
            onLaunched.invoke(launched, priceMicros)
        }
        if (config.type == "lifetime") {
            purchaseManager().purchaseInApp(this, productId, callback)
        } else {
            purchaseManager().purchaseSubs(this, productId, callback)
        }
    }

    private fun purchaseManager(): PurchaseManager {
        if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
        return PurchaseManager.instance!!
    }

    companion object {
        const val MODE_NONE = 0
        const val requestCode = 0

        /**
         * Config set of this paywall in PurchaseManager.initialize.
         */
        private const val PAYWALL_SOURCE = "PREFS_PAYWALL_LIMIT_FULL"

        /**
         * Number of times the paywall was opened since the process started.
         */
        @JvmField
        var openCount = 0

        /**
         * Closes the paywall after a purchase, reporting RESULT_OK to the screen below.
         */
        @JvmStatic
        fun finishWithPurchase(activity: PaywallLimitFullActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
