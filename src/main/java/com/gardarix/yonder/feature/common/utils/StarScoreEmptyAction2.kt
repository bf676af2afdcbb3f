package com.gardarix.yonder.feature.common.utils

/** No-op default callback for the star score dialog. */
internal object StarScoreEmptyAction2 : () -> Unit {
    /**
     * Does nothing; it is a single shared instance, so it is never allocated again.
     */
    override fun invoke() {}
}
