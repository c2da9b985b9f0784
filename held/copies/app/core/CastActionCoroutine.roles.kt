// Roles of app/core/CastActionCoroutine.kt that nothing constructs and whose classes exist nowhere (kept out of every build).

// kind 11: create
            11 -> {
                val coroutine = CastActionCoroutine(first as WatchedEntry, second as Long?, completion, 11)
                coroutine.target = value
                return coroutine
            }


// kind 14: create
            14 -> return CastActionCoroutine(first as String, target as PaywallSaleDialog, second as PaywallCallback2, completion, 14)


// kind 11: invokeSuspend
            11 -> {
                ErrorLog.check(result)
                val vm = target as IptvRepository
                vm.saveLastWatchedProducts(first as WatchedEntry, second as Long?)
                return Unit
            }


// kind 14: invokeSuspend
            14 -> {
                ErrorLog.check(result)
                val id = first as String
                // An empty id shows the load error in the dialog. A non-empty id goes to the
                // listener.
                if (id.isEmpty()) {
                    val dialog = target as PaywallSaleDialog
                    dialog.showLoadError(true)
                } else {
                    val listener = second as PaywallCallback2
                    listener.apply(id)
                }
                return Unit
            }


// kind 11: invoke
            11 -> {
                (create(proto as IptvRepository, completion as Continuation<*>) as CastActionCoroutine).invokeSuspend(Unit)
                return Unit
            }

