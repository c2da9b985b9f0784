package app.core

import android.os.Handler
import android.os.Looper

/** The main-thread handler of the Connect SDK reachability checks. */
class ReachabilityHandler : Handler(Looper.getMainLooper())
