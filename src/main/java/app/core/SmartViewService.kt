package app.core

import android.net.Uri

/** A Samsung Smart View service: its id and the TV's service URI. */
class SmartViewService(val id: String, val uri: Uri)
