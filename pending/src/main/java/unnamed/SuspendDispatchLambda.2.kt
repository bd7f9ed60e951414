// SuspendDispatchLambda, as the first commit wrote them. Kind 5: the input session registered
// as the registry's current one, which the build hands on to TextInputService.startInput().
// Kind 13: the progress flow over the channel's flow and the collector, which the build hands
// on to kotlinx's onCompletion operator.

                // kind 5
                    val lock = registry.lock
                    // The registry lock is retained before the Registration holding it is stored
                    // as current.
                    lock.retain()
                    val registration = Registration(registry, lock)
                    registry.current.set(registration)

                // kind 13
                    val progress = ProgressFlow()
                    progress.source = source
                    progress.collector = collector
