/*
 * Returns its Boolean argument unchanged, from a suspend extension on Unit.
 */
package com.gardarix.yonder.feature.titledetail

import kotlin.Unit

private suspend fun Unit.passSuspendedFlag(it: Boolean) = it
