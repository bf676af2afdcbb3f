/*
 * Supplies a shared bridge-result callback that accepts any BridgeResult, success or failure, and
 * discards it with no side effects.
 */
package com.cymenix.android.epubreader.internal.delegate

import com.cymenix.android.epubreader.internal.data.model.BridgeResult

/**
 * 콘텍스트 메뉴 갱신 무시
 */
@Suppress("UNUSED_PARAMETER")
internal object ContextMenuConfigurationResultIgnorer : (BridgeResult) -> Unit {
	override operator fun invoke(it: BridgeResult) {
		// Do Nothing
	}
}
