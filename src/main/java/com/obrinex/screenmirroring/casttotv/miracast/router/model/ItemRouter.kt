/*
 * Holds one router or device entry for display: name, description, connection state and an
 * optional IP address.
 */
package com.obrinex.screenmirroring.casttotv.miracast.router.model

data class ItemRouter(
    var id: String = "",
    var redId: Int,
    var name: String,
    var description: String,
    var stateConnect: Int,
    var ipAddress: String? = null
) {
    /**
     * Joining id and IP tells apart entries with the same id at different addresses; a null IP
     * gives "id|null".
     */
    fun getDiffId(): String {
        return "$id|$ipAddress"
    }
}
