/*
 * Runs a ConnectCoroutine for this route, force flag and addresses through the route's connection
 * pool.
 */
package app.core

class ConnectRouterJob(private val route: ConnectionConfig, private val force: Boolean, private val addrs: Array<out String>) {
    suspend fun run() {
        val mgr = route.connectionManager
        mgr.connectionPool.useConnection(false, ConnectCoroutine(route, force, addrs))
    }
}
