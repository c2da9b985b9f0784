package app.core

import androidx.lifecycle.LifecycleRegistry
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService

/**
 * CastWebService's lazy parts and session callback, by kind: 0 the service's lifecycle, 1 the
 * application, 2 asked by a stopping MirrorSession whether the screen capture is still in use,
 * which is so when the service has started another session since (stopCastSession detaches the
 * stopping one first).
 */
class CastSessionListener(private val service: CastWebService, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> LifecycleRegistry(service)
        1 -> service.application
        else -> service.activeMirrorSession != null
    }
}
