/*
 * Dispatches a view click to one of six player UI actions, chosen by the kind passed at
 * construction, and reads and changes shared state held in the PlayerUiController. Kind 0 switches
 * the root between full-screen and wrap-height sizing, 1 builds and shows a menu popup, 2 toggles
 * the fade, and 3 toggles playback. Kind 4 and any other value forward the click to the
 * controller's own listeners.
 */
package app.core

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.screenmirroring.casttotv.miracast.R

class PlayerClickListener(
    private val controller: PlayerUiController,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val rootView = controller.rootView
                // The flag is flipped before the layout is touched, so the branch below applies
                // the new state: true fills the parent in both directions, while false keeps full
                // width but wraps the height.
                val expanded = !controller.isExpanded
                controller.isExpanded = expanded
                when (expanded) {
                    true -> {
                        val layoutParams = rootView.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        rootView.layoutParams = layoutParams
                    }
                    false -> {
                        val layoutParams = rootView.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        rootView.layoutParams = layoutParams
                    }
                }
            }

            1 -> {
                // Create and show popup menu housing adapter and recycler
                val menu = controller.menu
                val anchorView = controller.menuButton
                val context = menu.context
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val menuView = inflater.inflate(R.layout.ayp_player_menu, null)

                val recyclerView = menuView.findViewById<RecyclerView>(R.id.recycler_view)
                recyclerView.layoutManager = LinearLayoutManager(context)
                val items = menu.items
                recyclerView.adapter = MenuAdapter(context, items)
                recyclerView.setHasFixedSize(true)

                val popup = PopupWindow(
                    menuView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                popup.contentView = menuView
                // Being focusable lets the popup take input focus away from the player while it is
                // open.
                popup.isFocusable = true
                popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popup.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // Both offsets are the dimension times 12, negated, so if it resolves to 16 px the
                // popup shifts 192 px left and 192 px up from its usual place below the anchor.
                popup.showAsDropDown(
                    anchorView,
                    -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12,
                    -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12
                )

                // The popup is shown even when the list is empty; the empty case is only logged
                // afterwards.
                if (items.size == 0) {
                    Log.e(PlayerMenu::class.java.name, "The menu is empty")
                }
            }

            2 -> {
                // Toggle between the two fade states
                val fadeController = controller.fadeController
                // A visible control fades to 0 and a hidden one to 1, so repeated clicks
                // alternate.
                fadeController.fadeTo(if (fadeController.isVisible) 0f else 1f)
            }

            3 -> {
                // Trigger the control based on playback state
                val player = controller.player
                // Both branches cast the player to WebVideoPlayer, so any other player type throws
                // ClassCastException here.
                if (controller.isPlaying) {
                    (player as WebVideoPlayer).pause()
                } else {
                    (player as WebVideoPlayer).play()
                }
            }

            4 -> {
                // Forward the click to the fullscreen button listener
                controller.fullscreenListener.onClick(controller.fullscreenButton)
            }

            else -> {
                // Forward the click to the menu button listener
                controller.menuListener.onClick(controller.menuButton)
            }
        }
    }
}
