/*
 * Converts between the data-layer enum AuthorityEntity and the domain enum Authority, mapping
 * LEND, BUY and NONE one-to-one in both directions.
 */
package download.mapper

import com.gardarix.yonder.data.entity.download.AuthorityEntity
import com.gardarix.yonder.domain.model.library.download.Authority

/**
 * Each when has no else branch, so a new constant in either enum stops compilation until it is
 * mapped here.
 */
fun AuthorityEntity.toAuthority(): Authority {
    return when (this) {
        AuthorityEntity.LEND -> Authority.LEND
        AuthorityEntity.BUY -> Authority.BUY
        AuthorityEntity.NONE -> Authority.NONE
    }
}

fun Authority.toAuthorityEntity(): AuthorityEntity {
    return when (this) {
        Authority.LEND -> AuthorityEntity.LEND
        Authority.BUY -> AuthorityEntity.BUY
        Authority.NONE -> AuthorityEntity.NONE
    }
}
