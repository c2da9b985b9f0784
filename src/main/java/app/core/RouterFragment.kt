/*
 * Shows a screen whose single button opens or offers a companion remote app. The label depends on
 * whether that app's package is installed. The base fragment's hooks build the binding, store the
 * host activity, attach the button's touch action and then fill in the data.
 */
package app.core

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ActionViewUtils
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

class RouterFragment : BaseBindingFragment<FragmentRouterBinding>() {
    var mainActivity: MainActivity? = null

    @JvmField
    val lazyHelper = lazy(BaseArgs(12) as () -> ActionViewUtils)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRouterBinding {
        return FragmentRouterBinding.inflate(inflater, container)
    }

    override fun initViews() {
        if (activity != null) {
            // This is an unchecked cast, so the host activity must be a MainActivity.
            mainActivity = activity as MainActivity
        }
    }

    override fun initListeners() {
        val from = binding.btnGetApp
        setTouchAction(from, TaskDispatcher(18, this))
    }

    /**
     * Everything after the layout tweaks depends on mainActivity being set in initViews. If it is
     * null, the button keeps its inflated label and margin.
     */
    override fun initData() {
        binding.content.descendantFocusability = 393216

        // Only below API 31 is the scroll view's overscroll mode overridden; from API 31 on, it
        // keeps the layout's value.
        if (Build.VERSION.SDK_INT < 31) {
            binding.scrollView.overScrollMode = 2
        }

        val main = mainActivity
        if (main != null) {
            val helper: ActionViewUtils = lazyHelper.value
            val packageName = getString(R.string.package_remote)

            if (ActionViewUtils.isInstalled(main.packageManager, packageName)) {
                binding.btnGetApp.setText(getString(R.string.open_the_app))
            } else {
                binding.btnGetApp.setText(getString(R.string.get_the_app))
            }

            // Assigning the layout params back, and not only mutating them, makes the button
            // request a new layout with the larger bottom margin.
            if (main.isTvMode()) {
                val params = binding.btnGetApp.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen._40sdp)
                binding.btnGetApp.layoutParams = params
            }
        }
    }

    override fun initObservers() {
    }
}
