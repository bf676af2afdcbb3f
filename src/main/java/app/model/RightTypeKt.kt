/*
 * Converts a RightType into the download Authority of the same name.
 */
package app.model

import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.model.library.download.Authority

/**
 * The when has no else branch, so adding a RightType value stops compilation until it is mapped
 * here.
 */
fun RightType.toAuthority(): Authority = when (this) {
    RightType.LEND -> Authority.LEND
    RightType.BUY -> Authority.BUY
    RightType.NONE -> Authority.NONE
}
