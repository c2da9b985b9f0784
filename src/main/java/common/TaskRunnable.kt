package common

/**
 * A task handed to TaskDispatcher. route records the path it took (0 executor, 1 main thread);
 * both run the task the same way.
 */
class TaskRunnable(private val task: () -> Unit, val route: Int) : Runnable {
    override fun run() {
        task()
    }
}
