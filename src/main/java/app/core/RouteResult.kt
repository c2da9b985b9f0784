package app.core

import com.connectsdk.device.ConnectableDevice

/**
 * Where a tapped row of the connect dialog leads (AdLoader2.resolveRoute): a Connect SDK device
 * (RouteDevice; its device is null for the web-browser row), an AirPlay receiver reached by its
 * address (RouteError: not a Connect SDK route), or nothing known any more (RouteNone).
 */
sealed class RouteResult

class RouteDevice(val device: ConnectableDevice?) : RouteResult()

class RouteError(val address: String?) : RouteResult()

object RouteNone : RouteResult()
