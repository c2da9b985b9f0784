/*
 * Suspending extension that simply awaits DLAPhoto's refresh call.
 */
package app.core

suspend fun DLAPhoto.backgroundTask() {
    refresh()
}
