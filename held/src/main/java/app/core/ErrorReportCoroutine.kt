/*
 * Emits, for a caught error, a SessionData holding the store's value for a null key and two nulls.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class ErrorReportCoroutine(private val source: ReportSource) {
    suspend operator fun invoke(collector: FlowCollector<SessionData>, e: Throwable) {
        val data = SessionData(source.store.get(null), null, null)
        e.message
        collector.emit(data)
    }
}
