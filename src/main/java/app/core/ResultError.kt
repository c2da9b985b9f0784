package app.core

import com.connectsdk.device.ConnectableDevice

/** A router row that stands for a Connect SDK device: the device to connect (see CoroutineScopes.resolveTarget). */
class ResultError(val value: ConnectableDevice)
