package app.core

class EventSenderJob(
    private val repo: EventRepository,
    private val timestamp: Long,
    private val eventName: String,
    private val token: String,
) {
    suspend fun send() {
        // Requires the repository to use EventLocalSource and EventDaoImpl; other implementations
        // make these casts throw.
        val database = ((repo.source as EventLocalSource).dao as EventDaoImpl).database
        runInTransaction(EventRepository.SeekCallback(eventName, token, timestamp, 0), database, false, true)
    }
}
