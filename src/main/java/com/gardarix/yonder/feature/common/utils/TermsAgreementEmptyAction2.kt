package com.gardarix.yonder.feature.common.utils

/** No-op default callback for the terms agreement dialog. */
internal object TermsAgreementEmptyAction2 : () -> Unit {
    /**
     * Does nothing; used where no reaction is wanted.
     */
    override fun invoke() {}
}
