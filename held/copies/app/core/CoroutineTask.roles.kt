// Roles moved out of app/core/CoroutineTask.kt (out of every build): copies of library internals that no live app code
// constructs or runs (branches of CoroutineTask.invoke's when; nothing creates CoroutineTask with these kinds).

// ---- kind 1 (kotlinx.coroutines ChannelFlowOperator: collect the upstream flow into the collector) ----
            1 -> {
                val collector = argument as FlowCollector<Any?>
                (input as FlowOperator).flowCollect(collector)
            }
// ---- kind 3 (kotlinx.coroutines trySendBlocking: send and wrap the outcome as a ChannelResult) ----
            3 -> {
                val channel = input as SignalChannel
                // runCatching catches every Throwable from send, cancellation included, so it is
                // returned as a SendFailure instead of being thrown.
                val result = runCatching { channel.send(Unit) }
                return SendResult(
                    if (result.isFailure) SendFailure(result.exceptionOrNull()) else Unit
                )
            }
// ---- kind 7 (WorkManager ConstraintTracker.track: callbackFlow adding a listener until close) ----
            7 -> {
                val producer = argument as ProducerScope<*>
                val controller = input as StateController
                val listener = StateListener(controller, producer)
                val tracker = controller.tracker
                // The lock guards both the listener set and currentState, so the first listener's
                // start and later additions cannot interleave.
                synchronized(tracker.lock) {
                    // add returns false for a listener already present, which then gets no initial
                    // state.
                    if (tracker.listeners.add(listener)) {
                        if (tracker.listeners.size == 1) {
                            // Only the first listener reads the state and starts tracking; later
                            // ones reuse currentState.
                            tracker.currentState = tracker.readState()
                            LogHelper.get()
                            tracker.startTracking()
                        }
                        // Each newly added listener gets the current state immediately instead of
                        // waiting for a change.
                        listener.onStateChanged(tracker.currentState)
                    }
                }

                // Suspends until the producer channel closes, then runs RemoveListenerAction, so
                // this branch returns only after close.
                producer.awaitClose(RemoveListenerAction(controller, listener))
            }
// ---- kind 8 (Room 2.7 DBUtil: run a transaction block on a pooled connection) ----
            8 -> {
                val database = extra as RoomDatabase
                // The flag is false only when the database is in compatibility mode and already
                // inside a transaction.
                val isWriteOperation = !database.inCompatibilityMode() || !database.inTransaction()
                val query = input as TransactionBlock
                return database.useConnection(false, ConnectionTask(isWriteOperation, database, null, query))
            }
// ---- kind 25 (DataStore PreferenceDataStore.updateData delegating to the wrapped store) ----
            25 -> {
                val owner = extra as DataStoreOwner
                // Returns the value produced by updateData.
                return owner.delegate.updateData(input as DataTransform)
            }
