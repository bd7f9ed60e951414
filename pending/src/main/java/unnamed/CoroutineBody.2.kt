// CoroutineBody kind 16, as the first commit wrote it: the insets controller implementation
// picked by API level and its behaviour applied. The build hands this on to the library's
// WindowInsetsControllerCompat(window, view), which picks the same implementations.

                    val keyboard = KeyboardHelper(view)
                    // API 35 and above uses a separate controller implementation. Both apply their
                    // behavior before the bars are shown or hidden.
                    val impl: InsetsControllerImpl = if (Build.VERSION.SDK_INT >= 35) {
                        InsetsControllerImpl35(window, keyboard)
                    } else {
                        InsetsControllerImpl(window, keyboard)
                    }
                    impl.applyBehavior()
