package app.core

import android.net.Uri

/** The app on a Samsung TV that the remote talks to through a Smart View service. */
class RemoteApp(val service: SmartViewService, val uri: Uri)
