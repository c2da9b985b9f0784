package app.core

import android.app.Activity

/** Runs a cast screen's work on that screen (its UI thread, its lifecycle). */
class ActivityHelper(@JvmField val activity: Activity)
