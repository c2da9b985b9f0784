/*
 * When a dialog is shown, looks up its design_bottom_sheet view and, if it exists, stretches it to
 * full height, opens it expanded with no collapsed state and no dragging, and clears its
 * background.
 */
package app.core

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as Dialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            // A height of -1 is MATCH_PARENT, so the sheet fills its parent.
            layoutParams.height = -1
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

}
