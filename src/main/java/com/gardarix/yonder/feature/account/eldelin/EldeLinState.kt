/*
 * Sealed states, so a when expression over them can be exhaustive; four are data-free singletons.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.EldeLinPackage

sealed class EldeLinState {
    object Loading : EldeLinState()
    object Idle : EldeLinState()
    data class LogoutRequired(val error: Throwable) : EldeLinState()
    object Empty : EldeLinState()
    object Closed : EldeLinState()
    /**
     * Only state that carries the loaded package.
     */
    data class Success(val eldeLinPackage: EldeLinPackage) : EldeLinState()

}
