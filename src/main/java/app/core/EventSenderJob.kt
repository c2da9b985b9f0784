package app.core

import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EventSenderJob(
    private val repo: EventRepository,
    private val timestamp: Long,
    private val eventName: String,
    private val token: String,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = send()

    suspend fun send() {
        // The edited IPTV playlist row (id timestamp, name eventName, url token) is written back
        // through the repository's Room DAO, which updates it in one transaction.
        repo.dao.update(IptvChannel(timestamp, eventName, token))
    }
}
