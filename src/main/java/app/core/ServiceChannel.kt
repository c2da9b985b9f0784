package app.core

import android.net.Uri

/** A Smart View channel (media or control) opened on a Samsung TV's service. */
class ServiceChannel(val service: SmartViewService, val uri: Uri)
