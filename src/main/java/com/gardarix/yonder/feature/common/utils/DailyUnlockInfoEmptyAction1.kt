package com.gardarix.yonder.feature.common.utils

/**
 * Holds a no-argument lambda whose call does nothing and returns Unit.
 */
internal val DailyUnlockInfoEmptyAction1 = {}
