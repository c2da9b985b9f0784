// Roles moved out of app/core/CoroutineTask2.kt (out of every build): copies of library internals that no live app code
// constructs or runs: kinds 5 and 6 (Room 2.7 connection blocks run on the raw SQLite connection) and kinds 26 and 27
// (Play services ads: removing / storing ad-quality data in a protobuf map keyed by query id). Pieces in file order.

// ---- import ----
import androidx.room.coroutines.RawConnectionAccessor
// ---- ctor (kinds 5, 6: Room 2.7 connection blocks) ----
    /**
     * Used by 5 and 6. firstArg is filled in later by create with the connection passed in.
     */
    constructor(stateIndex: Int, completion: Continuation<*>?, block: ConnectionBlock?) {
        this.stateIndex = stateIndex
        this.secondArg = block
    }
// ---- create(): kinds 5, 6 ----
            5 -> {
                val task = CoroutineTask2(5, completion, secondArg as RoomQueryBlock?)
                task.firstArg = value
                task
            }
            6 -> {
                val task = CoroutineTask2(6, completion, secondArg as ConnectionBlock?)
                task.firstArg = value
                task
            }
// ---- create(): kinds 26, 27 ----
            26 -> {
                val task = CoroutineTask2(secondArg as String?, completion, 26)
                task.firstArg = value
                task
            }
            else -> {
                val task = CoroutineTask2(secondArg as QueryAdData?, completion, 27)
                task.firstArg = value
                task
            }
// ---- invoke(): kinds 5, 6 ----
            5, 6 ->
                (create(scope as RoomConnection?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
// ---- invoke(): kinds 26, 27 ----
            else ->
                (create(scope as QueryHolder?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
// ---- invokeSuspend(): kinds 5, 6 (Room 2.7 RawConnectionAccessor) ----
            5 -> {
                val dbConnection = firstArg as RoomConnection
                // The block receives the raw connection behind the Room connection, and its result
                // is returned.
                val dbAccessor = (dbConnection as RawConnectionAccessor).rawConnection
                (secondArg as RoomQueryBlock).run(dbAccessor)
            }

            6 -> {
                val dbConnection2 = firstArg as RoomConnection
                val dbAccessor2 = (dbConnection2 as RawConnectionAccessor).rawConnection
                (secondArg as ConnectionBlock).run(dbAccessor2)
            }
// ---- invokeSuspend(): kinds 26, 27 (Play services ads ad-quality-data protobuf map) ----
            // Removes the ad quality data stored for a query id
            26 -> {
                val cache = firstArg as QueryHolder
                val dataHolder = cache.toBuilder() as QueryDataHolder
                val map = dataHolder.instance as QueryHolder
                Collections.unmodifiableMap(map.getQueryIdToAdQualityDataMapMap())

                // Removing an id that is not in the map leaves the entries unchanged.
                val key = secondArg as String
                dataHolder.copyOnWrite()
                (dataHolder.instance as QueryHolder).getMutableQueryIdToAdQualityDataMapMap().remove(
                    key,
                )
                // The built holder is the result of this body. Callers use the returned value.
                dataHolder.build() as QueryHolder
            }

            // Stores ad quality data under its query id
            else -> {
                val cache = firstArg as QueryHolder
                val dataHolder = cache.toBuilder() as QueryDataHolder
                val map = dataHolder.instance as QueryHolder
                Collections.unmodifiableMap(map.getQueryIdToAdQualityDataMapMap())

                val adData = secondArg as QueryAdData
                // An existing entry for the same query id is replaced.
                val queryId = adData.getGwsQueryId()
                dataHolder.copyOnWrite()
                (dataHolder.instance as QueryHolder).getMutableQueryIdToAdQualityDataMapMap().put(
                    queryId,
                    adData,
                )
                val updated = dataHolder.build() as QueryHolder
                updated
            }
