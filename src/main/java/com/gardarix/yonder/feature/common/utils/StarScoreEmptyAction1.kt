package com.gardarix.yonder.feature.common.utils

/** No-op default callback for the star score dialog. */
internal object StarScoreEmptyAction1 : () -> Unit {
    /**
     * Does nothing, so callers may pass it where no reaction is wanted.
     */
    override fun invoke() {}
}
