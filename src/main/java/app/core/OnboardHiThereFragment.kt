/*
 * Shows the first onboarding screen, choosing between a three-page slide layout and a two-page
 * welcome layout from the IS_NEW_ONBOARDING preference. onViewCreated inflates the chosen stub
 * layout, and its inflate listener builds a RotationController and binds the pager through
 * setupUI. pagerBinding and slideController are then shared by auto-advance, text display and
 * cleanup. Pause and hide stop the handler, animator, StaggeredAnimator and controller, resume and
 * show restart them, and onDestroyView drops the view references. The continue action goes to the
 * host's fallback fragment or to a UiActionHandler task, depending on the same flag.
 */
package app.core

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity

class OnboardHiThereFragment : BaseBindingFragment<StubBinding>() {

    companion object {
        /**
         * Read from preferences on every access, so each branch in this fragment follows the
         * stored value at the moment it runs.
         */
        val isNewOnboarding: Boolean
            get() = PrefsStore.getBoolean("IS_NEW_ONBOARDING", false)
    }

    /**
     * Milliseconds between scheduling auto-advance and triggering the next slide.
     */
    private val autoAdvanceDelay = 2300L

    private var hostActivity: OnboardActivity? = null

    /**
     * Gate for the posted auto-advance step: while false, the step does nothing when it fires.
     */
    var started = false

    private var pagerBinding: BroadcastHelper? = null
    @JvmField var handler: Handler? = null

    private val slideDuration = 780L
    private val fadeDuration = 160L

    private val translateSmall = 220f
    private val translateLarge = 720f
    private val translateMedium = 700f
    private val translateSide = 520f
    private val translateTiny = 80f

    private val interpolator =
        PathInterpolator(0.20f, 0f, 0.00f, 1f)

    private val animationState = StaggeredAnimator()
    private var animator: ValueAnimator? = null

    private var slideController: RotationController? = null

    /**
     * Slide models built lazily. Only titleRes is read here, and the list size sets the page cycle
     * for the new onboarding.
     */
    private val textItems by LazyValue2 {
        arrayListOf(
            OnboardSlideModel(
                R.drawable.ic_onboard_1,
                R.drawable.ic_onboard_1,
                R.string.onboarding_slide_text_1
            ),
            OnboardSlideModel(
                R.drawable.ic_onboard_2,
                R.drawable.ic_onboard_2,
                R.string.onboarding_slide_text_2
            ),
            OnboardSlideModel(
                R.drawable.ic_onboard_3,
                R.drawable.ic_onboard_3,
                R.string.onboarding_slide_text_3
            )
        )
    }

    override fun onPause() {
        handler?.removeCallbacksAndMessages(null)
        animator?.cancel()
        animator = null

        animationState.stop()

        slideController?.setActive(false)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still gets onResume, so restarting is left to onHiddenChanged when the
        // fragment becomes visible.
        if (isHidden) return
        scheduleAutoAdvance()
        // An animator that is already running only needs its next frame rescheduled; otherwise it
        // is started fresh.
        if (!animationState.running) animationState.start()
        else animationState.scheduleFrame()

        slideController?.setActive(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            handler?.removeCallbacksAndMessages(null)

            animator?.cancel()
            animator = null

            animationState.stop()
            slideController?.setActive(false)
        } else {
            scheduleAutoAdvance()
            if (!animationState.running) animationState.start()
            else animationState.scheduleFrame()

            slideController?.setActive(true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StubBinding {
        val view = inflater.inflate(R.layout.fragment_onboard_hi_there, container, false)
        val layout = view as FrameLayout
        // Throws with the resource name if the layout lacks viewStub. The root FrameLayout fills
        // both root slots of StubBinding.
        val stub = ViewBindings.findChildViewById<ViewStub>(view, R.id.viewStub)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewStub)
            )
        return StubBinding(layout, layout, stub)
    }

    override fun clearListeners() {}

    override fun onAttach() {
        if (activity != null) {
            // The cast throws if the host is not an OnboardActivity. With no activity,
            // hostActivity stays null and continue returns right after logging.
            hostActivity = activity as OnboardActivity
        }
    }

    override fun setupObservers() {}

    override fun onViewCreated() {
        if (isNewOnboarding) {
            Analytics.secondaryInstance.logEvent("Onboard_Slide_Show")
        } else {
            Analytics.secondaryInstance.logEvent("OnbWelcomeScr_Show")
        }
        binding.viewStub.layoutResource =
            if (isNewOnboarding) {
                R.layout.layout_onboard_hi_there_slide
            } else R.layout.layout_onboard_hi_there_holiday
        binding.viewStub.setOnInflateListener { _, inflated ->
            if (isNewOnboarding) {
                // pagerBinding is still null here, so the pager is only attached later in setupUI
                // through attachPager.
                slideController = RotationController(
                    this,
                    pagerBinding?.pager
                )
                setupUI(inflated, 3, slideController)
                showText(0, false)
            } else {
                slideController = RotationController(
                    this,
                    pagerBinding?.pager
                )
                setupUI(inflated, 2, slideController)
                showText(0, false)

                // Only the welcome path creates the handler here; the slide path gets one lazily
                // from scheduleAutoAdvance.
                handler = Handler(Looper.getMainLooper())
                animationState.start()
            }
        }
        // ViewStub.inflate runs the inflate listener before returning, so pagerBinding is already
        // set by the next line.
        binding.viewStub.inflate()
        if (isNewOnboarding) {
            Analytics.secondaryInstance.logEvent("Remote_NewOnboarding_Yes")
        }

    }

    private fun setupUI(view: View, count: Int, controller: RotationController?) {
        val binding = BroadcastHelper.bind(view)

        pagerBinding = binding

        // Supplies the pager that the controller was constructed without.
        controller?.attachPager(binding.pager)

        binding.pager.setupIndicators(
            view,
            getString(R.string.onboard_title),
            getString(R.string.onboard_title),
            binding.dotsIndicator,
            count,
            controller
        )

        // The slide layout gets its adapter here, and btn gets no click listener on this path.
        if (isNewOnboarding) {
            binding.pager.adapter =
                OnboardPagerAdapter()
            return
        }

        binding.btn.clickWithDebounce {
            onContinueClicked()
        }
    }

    fun onContinueClicked() {
        if (isNewOnboarding) {
            Analytics.secondaryInstance
                .logEvent("Onboard_Slide_Continue_Click")
        } else {
            Analytics.secondaryInstance
                .logEvent("OnbWelcomeScr_Start_Clicked")
        }

        val host = hostActivity ?: return

        if (isNewOnboarding) {
            host.showFragment(
                this,
                host.fallbackFragment,
                "Brand"
            )
        } else {
            host.launchFragmentTask(UiActionHandler(12, this, host))
        }
    }

    fun scheduleAutoAdvance() {
        // Clearing the handler first leaves at most one pending step from this method. With no
        // pager bound, nothing is posted.
        handler?.removeCallbacksAndMessages(null)
        if (pagerBinding == null) return

        (handler ?: Handler(Looper.getMainLooper()).also {
            handler = it
        }).postDelayed(
            {
                val b = pagerBinding ?: return@postDelayed
                if (!started) return@postDelayed
                if (isPaused) return@postDelayed

                val current   = b.pager.currentItem
                // Cycles through the pages of the shown layout: all three slides in the new
                // onboarding, the first two pages otherwise.
                val nextIndex = (current + 1) % (if (isNewOnboarding) textItems.size else 2)

                // Example: on welcome page 1, (1 + 1) % 2 = 0 wraps to the first page; on slide 2,
                // 3 % 3 = 0.
                slideController?.triggerSlide(nextIndex)


            },
            autoAdvanceDelay
        )
    }

    fun showText(index: Int, animate: Boolean) {
        val b = pagerBinding ?: return
        val title = b.textView
        // An unbound pager or an out-of-range index leaves the title unchanged.
        val item = textItems.getOrNull(index) ?: return

        title.animate().cancel()
        title.setText(item.titleRes)

        // The fade is skipped while a StaggeredAnimator frame is pending, and the text is shown at
        // full opacity instead.
        if (animate && !animationState.frameScheduled) {
            title.alpha = 0f
            title.animate().alpha(1f).setDuration(fadeDuration).start()
        } else {
            title.alpha = 1f
        }
    }

    override fun onDestroyView() {
        // Callbacks are removed before pagerBinding is cleared, and the runnable also returns early
        // when pagerBinding is null.
        handler?.removeCallbacksAndMessages(null)

        animator?.cancel()
        animator = null

        animationState.stop()
        animationState.items = emptyList()
        animationState.running = false

        handler = null
        // The pager's adapter is detached before the binding reference is dropped.
        pagerBinding?.pager?.adapter = null
        pagerBinding = null
        slideController = null

        super.onDestroyView()
    }
}
