package app

import androidx.constraintlayout.widget.Group

/** Enables every view the group references (a Group itself has no clicks of its own). */
fun Group.enableViews() {
    val parent = parent as? android.view.View ?: return
    for (id in referencedIds) {
        parent.findViewById<android.view.View>(id)?.isEnabled = true
    }
}
