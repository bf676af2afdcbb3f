/*
 * Generic final class that implements f_2 and declares nothing else.
 */
package com.gardarix.yonder.data.repository.setting;

import kotlinx.coroutines.flow.f_2;

public final class SettingFlow<T> implements f_2 {
}
