/*
 * Sets up the paywall layout that a ViewStub has just inflated, choosing one of twelve layouts by
 * caseId. Each branch binds the new view with that layout's binding class and stores it on the
 * activity. It then calls startPurchase, reads the binding back through rootPaywall, and adds
 * touch feedback to the continue control. Most branches then re-anchor the outer description with
 * a ConstraintSet, load a raw video or images, and call bindPaywallClicks last. Some branches also
 * hide views or change margins on small screens, and one branch sets a flash-sale deadline and
 * logs an event.
 */
package app.core

import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import java.util.Calendar

/**
 * caseId values 0 to 10 have their own branch, and any other value, negatives included, runs the
 * last one. The listener must be attached to the stub whose layout matches caseId, because each
 * branch casts rootPaywall to one fixed binding class.
 */
class PaywallInflater(activity: BillActivity, caseId: Int) :
    ViewStub.OnInflateListener {
    val activity: BillActivity
    val caseId: Int

    init {
        this.caseId = caseId
        this.activity = activity
    }

    /**
     * Called once the stub has inflated view. Every branch returns right after its setup, so
     * nothing runs after the when.
     */
    override fun onInflate(viewStub: ViewStub, view: View) {
        when (caseId) {
            0 -> {
                activity.paywallBinding = IapLayoutBinding.bind(view)
                activity.currentBinding = IapLayoutBinding.bind(view)
                // startPurchase runs before rootPaywall is read, and the cast on the next line
                // expects it to yield the binding just stored for this layout.
                activity.startPurchase()
                val currentBinding = activity.rootPaywall as IapLayoutBinding
                val textureVideoView = currentBinding.video
                ViewUtils.setTouchFeedback(currentBinding.btnContinue, activity)
                // Copies the constraints of the outer BillBinding layout, moves only the
                // description's top anchor to the bottom of layout_content, and writes the set
                // back. Every other constraint stays as cloned.
                val constraintSet = ConstraintSet()
                constraintSet.clone((activity.binding as BillBinding).constraintLayout)
                constraintSet.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout_content,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo((activity.binding as BillBinding).constraintLayout)
                // screenCode 17 gets its own video and title margins; every other code shows the
                // blur view and plays a different video.
                if (activity.screenCode == 17) {
                    activity.loadVideo(textureVideoView, R.raw.video_pw_17)
                    val layoutParams =
                        currentBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                    // The params are changed in place without requestLayout. The new view has not
                    // been laid out yet, so its first layout pass picks the margins up.
                    layoutParams.setMargins(
                        activity.resources.getDimensionPixelSize(R.dimen._12sdp),
                        0,
                        activity.resources.getDimensionPixelSize(R.dimen._12sdp),
                        -28
                    )
                } else {
                    // The blur view is made visible only on this non-17 path.
                    currentBinding.blur.visibility = View.VISIBLE
                    activity.loadVideo(textureVideoView, R.raw.video_paywall_18)
                }
                // As in every branch, click handlers are bound only after the views are arranged;
                // this branch then sets the outer background colour.
                activity.bindPaywallClicks()
                (activity.binding as BillBinding).backgroundView.setBackgroundColor(
                    activity.getColor(
                        R.color.color_F5F5F5
                    )
                )
                return
            }
            1 -> {
                activity.paywallBinding = FlashSaleBinding.bind(view)
                activity.currentBinding = FlashSaleBinding.bind(view)
                activity.startPurchase()
                val currentBinding2 = activity.rootPaywall as FlashSaleBinding
                val flashSaleImage = currentBinding2.flashSaleImage
                // The flash sale uses a button and a fixed image instead of a video.
                ViewUtils.setTouchFeedback(currentBinding2.flashSaleButton, activity)
                // the flash sale ends 60 seconds from now
                val instance = Calendar.getInstance()
                instance.add(13, 60)
                // trialEndMillis holds the deadline as epoch milliseconds. Example: inflating at
                // time T stores T plus 60,000 ms.
                activity.trialEndMillis = instance.timeInMillis
                // The second Analytics instance is created on first use and reused afterwards, so
                // each show event goes through the same object.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallFSale01_Show")
                ViewUtils.setImage(flashSaleImage, R.drawable.img_content_flash_sale_1)
                val constraintSet2 = ConstraintSet()
                constraintSet2.clone((activity.binding as BillBinding).constraintLayout)
                // Here the description hangs below the background view rather than below
                // layout_content.
                constraintSet2.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.background,
                    ConstraintSet.BOTTOM
                )
                constraintSet2.applyTo((activity.binding as BillBinding).constraintLayout)
                activity.bindPaywallClicks()
                // On small screens the image and the top banner get fixed sdp margins; on other
                // screens the margins from the layout file stay.
                if (activity.isSmallScreen()) {
                    val layoutParams2 =
                        flashSaleImage.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams2.setMargins(
                        activity.resources.getDimensionPixelSize(R.dimen._12sdp),
                        activity.resources.getDimensionPixelSize(R.dimen._15sdp),
                        activity.resources.getDimensionPixelSize(R.dimen._12sdp),
                        0
                    )
                    val topBanner = currentBinding2.topBanner
                    val layoutParams3 =
                        topBanner.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams3.setMargins(
                        0,
                        topBanner.resources.getDimensionPixelSize(R.dimen._20sdp),
                        0,
                        0
                    )
                }
                return
            }
            2 -> {
                activity.paywallBinding = IapScreenBinding2.bind(view)
                activity.currentBinding = IapScreenBinding2.bind(view)
                activity.startPurchase()
                val currentBinding3 = activity.rootPaywall as IapScreenBinding2
                // Touch feedback goes on failLayout here instead of a continue button.
                ViewUtils.setTouchFeedback(currentBinding3.failLayout, activity)
                val constraintSet3 = ConstraintSet()
                constraintSet3.clone((activity.binding as BillBinding).constraintLayout)
                constraintSet3.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout_content,
                    ConstraintSet.BOTTOM
                )
                constraintSet3.applyTo((activity.binding as BillBinding).constraintLayout)
                // fillScrollItems is called before loadScrollImages only in the two branches that
                // pass true, this one and case 7. The branches passing false skip it.
                activity.fillScrollItems()
                val recyclerView = currentBinding3.rcl
                activity.loadScrollImages(recyclerView, true)
                activity.loadVideo(currentBinding3.videoView, R.raw.video_pw_13)
                activity.bindPaywallClicks()
                (activity.binding as BillBinding).backgroundView.setBackgroundColor(
                    activity.getColor(
                        R.color.color_F5F5F5
                    )
                )
                return
            }
            3 -> {
                activity.paywallBinding = PaywallBinding.bind(view)
                activity.currentBinding = PaywallBinding.bind(view)
                activity.startPurchase()
                val currentBinding4 = activity.rootPaywall as PaywallBinding
                ViewUtils.setTouchFeedback(currentBinding4.continueButton, activity)
                // This layout hides the outer description group instead of re-anchoring it, so
                // this branch uses no ConstraintSet.
                ViewUtils.hide((activity.binding as BillBinding).groupDes)
                val viewAllLayout = currentBinding4.viewAllLayout
                // A translationY equal to the panel's height shifts it down by that height.
                // Example: a 300 px panel is drawn 300 px below its laid-out spot.
                viewAllLayout.translationY = viewAllLayout.height.toFloat()
                activity.loadVideo(currentBinding4.videoView, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                return
            }
            4 -> {
                activity.paywallBinding = IapOfferSecondBinding.bind(view)
                activity.currentBinding = IapOfferSecondBinding.bind(view)
                activity.startPurchase()
                val currentBinding5 = activity.rootPaywall as IapOfferSecondBinding
                // Background and title images are set from drawables before the list and video
                // load; cases 5 and 9 follow the same steps with their own images.
                ViewUtils.setImage(currentBinding5.imgBg, R.drawable.bg_iap_mexico)
                ViewUtils.setImage(currentBinding5.imgTitle, R.drawable.img_title_iap_mexico)
                ViewUtils.setTouchFeedback(currentBinding5.btnContinue, activity)
                val constraintSet4 = ConstraintSet()
                constraintSet4.clone((activity.binding as BillBinding).constraintLayout)
                constraintSet4.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout_content,
                    ConstraintSet.BOTTOM
                )
                constraintSet4.applyTo((activity.binding as BillBinding).constraintLayout)
                val recyclerView2 = currentBinding5.rcl
                // false here, and fillScrollItems is not called first, unlike cases 2 and 7.
                activity.loadScrollImages(recyclerView2, false)
                activity.loadVideo(currentBinding5.video, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                // On small screens the text, start1 and the list are hidden, although the list was
                // already given its images above.
                if (activity.isSmallScreen()) {
                    ViewUtils.hide(currentBinding5.txt)
                    ViewUtils.hide(currentBinding5.start1)
                    ViewUtils.hide(recyclerView2)
                }
                return
            }
            5 -> {
                activity.paywallBinding = BrazilIapBinding.bind(view)
                activity.currentBinding = BrazilIapBinding.bind(view)
                activity.startPurchase()
                val currentBinding6 = activity.rootPaywall as BrazilIapBinding
                // Same order of steps as case 4, with this layout's own background and title
                // drawables.
                ViewUtils.setImage(currentBinding6.imgBg, R.drawable.bg_iap_brazil)
                ViewUtils.setImage(currentBinding6.imgTitle, R.drawable.img_title_iap_brazil)
                ViewUtils.setTouchFeedback(currentBinding6.btnContinue, activity)
                val constraintSet5 = ConstraintSet()
                constraintSet5.clone((activity.binding as BillBinding).constraintLayout)
                constraintSet5.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout_content,
                    ConstraintSet.BOTTOM
                )
                constraintSet5.applyTo((activity.binding as BillBinding).constraintLayout)
                val recyclerView3 = currentBinding6.rcl
                activity.loadScrollImages(recyclerView3, false)
                activity.loadVideo(currentBinding6.video, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                // The same three views are hidden on small screens as in cases 4 and 9.
                if (activity.isSmallScreen()) {
                    ViewUtils.hide(currentBinding6.txt)
                    ViewUtils.hide(currentBinding6.start1)
                    ViewUtils.hide(recyclerView3)
                }
                return
            }
            6 -> {
                activity.paywallBinding = IapScreenBinding3.bind(view)
                activity.currentBinding = IapScreenBinding3.bind(view)
                activity.startPurchase()
                val currentBinding7 = activity.rootPaywall as IapScreenBinding3
                ViewUtils.setTouchFeedback(currentBinding7.continueButton, activity)
                // As in case 3, the outer description group is hidden and no constraint is
                // changed.
                ViewUtils.hide((activity.binding as BillBinding).groupDes)
                val viewAllLayout2 = currentBinding7.viewAllLayout
                // Shifts the view-all panel down by its own height, as in case 3.
                viewAllLayout2.translationY = viewAllLayout2.height.toFloat()
                activity.loadVideo(currentBinding7.videoView, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                return
            }
            7 -> {
                activity.paywallBinding = IapScreenBinding.bind(view)
                activity.currentBinding = IapScreenBinding.bind(view)
                activity.startPurchase()
                val currentBinding8 = activity.rootPaywall as IapScreenBinding
                ViewUtils.setTouchFeedback(currentBinding8.continueButton, activity)
                val constraintSet6 = ConstraintSet()
                constraintSet6.clone((activity.binding as BillBinding).constraintLayout)
                constraintSet6.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout_content,
                    ConstraintSet.BOTTOM
                )
                constraintSet6.applyTo((activity.binding as BillBinding).constraintLayout)
                // Same order as case 2: fill the items, load the list with true, then play the
                // video.
                activity.fillScrollItems()
                val recyclerView4 = currentBinding8.recyclerView
                activity.loadScrollImages(recyclerView4, true)
                // Cases 2 and 7 share this video; most other video branches use a different raw
                // resource.
                activity.loadVideo(currentBinding8.videoView, R.raw.video_pw_13)
                activity.bindPaywallClicks()
                (activity.binding as BillBinding).backgroundView.setBackgroundColor(
                    activity.getColor(
                        R.color.color_F5F5F5
                    )
                )
                return
            }
            8 -> {
                activity.paywallBinding = HolidayOfferBinding.bind(view)
                activity.currentBinding = HolidayOfferBinding.bind(view)
                activity.startPurchase()
                val currentBinding9 = activity.rootPaywall as HolidayOfferBinding
                ViewUtils.setTouchFeedback(currentBinding9.btnContinue, activity)
                val constraintSet7 = ConstraintSet()
                constraintSet7.clone((activity.binding as BillBinding).constraintLayout)
                // The description anchors below the view with id layout here, not below
                // layout_content.
                constraintSet7.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout,
                    ConstraintSet.BOTTOM
                )
                constraintSet7.applyTo((activity.binding as BillBinding).constraintLayout)
                activity.loadVideo(currentBinding9.videoView, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                return
            }
            9 -> {
                activity.paywallBinding = IapBinding.bind(view)
                activity.currentBinding = IapBinding.bind(view)
                activity.startPurchase()
                val currentBinding10 = activity.rootPaywall as IapBinding
                // Same steps as cases 4 and 5, with the default background and title drawables.
                ViewUtils.setImage(currentBinding10.imgBg, R.drawable.bg_iap)
                ViewUtils.setImage(currentBinding10.imgTitle, R.drawable.img_title_iap)
                ViewUtils.setTouchFeedback(currentBinding10.btnContinue, activity)
                val constraintSet8 = ConstraintSet()
                constraintSet8.clone((activity.binding as BillBinding).constraintLayout)
                constraintSet8.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout_content,
                    ConstraintSet.BOTTOM
                )
                constraintSet8.applyTo((activity.binding as BillBinding).constraintLayout)
                val recyclerView5 = currentBinding10.rcl
                activity.loadScrollImages(recyclerView5, false)
                activity.loadVideo(currentBinding10.video, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                // Small screens hide the text, start1 and list, as in cases 4 and 5.
                if (activity.isSmallScreen()) {
                    ViewUtils.hide(currentBinding10.txt)
                    ViewUtils.hide(currentBinding10.start1)
                    ViewUtils.hide(recyclerView5)
                }
                return
            }
            10 -> {
                activity.paywallBinding = IapOfferBinding.bind(view)
                activity.currentBinding = IapOfferBinding.bind(view)
                activity.startPurchase()
                val currentBinding11 = activity.rootPaywall as IapOfferBinding
                // This branch sets only a background image and has no list, so it has no
                // small-screen handling.
                ViewUtils.setImage(currentBinding11.bgOfferImage, R.drawable.img_bg_paywall_offer_2)
                ViewUtils.setTouchFeedback(currentBinding11.btnContinue, activity)
                val constraintSet9 = ConstraintSet()
                constraintSet9.clone((activity.binding as BillBinding).constraintLayout)
                constraintSet9.connect(
                    R.id.description,
                    ConstraintSet.TOP,
                    R.id.layout_content,
                    ConstraintSet.BOTTOM
                )
                constraintSet9.applyTo((activity.binding as BillBinding).constraintLayout)
                activity.loadVideo(currentBinding11.video, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                return
            }
            else -> {
                // Any caseId outside 0 to 10 lands here.
                activity.paywallBinding = HolidayOfferCardB.bind(view)
                activity.currentBinding = HolidayOfferCardB.bind(view)
                activity.startPurchase()
                val currentBinding12 = activity.rootPaywall as HolidayOfferCardB
                ViewUtils.setTouchFeedback(currentBinding12.continueButton, activity)
                // Like cases 3 and 6, the outer description group is hidden rather than
                // re-anchored.
                ViewUtils.hide((activity.binding as BillBinding).groupDes)
                // The foot view is shifted down by its own height, the same way cases 3 and 6
                // shift their view-all panels.
                currentBinding12.foot.translationY = currentBinding12.foot.height.toFloat()
                activity.loadVideo(currentBinding12.videoView, R.raw.new_video_iap)
                activity.bindPaywallClicks()
                return
            }
        }
    }
}
