/*
 * Declares a generic final class implementing f_2 with no members of its own.
 */
package com.gardarix.yonder.data.repository.rewards.giftbox;

import kotlinx.coroutines.flow.f_2;

public final class GiftBoxFlow<T> implements f_2 {
}
