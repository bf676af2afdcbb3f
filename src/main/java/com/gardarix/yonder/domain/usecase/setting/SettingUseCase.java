/*
 * Abstract suspendable use case typed with String and Unit; subclasses supply execution.
 */
package com.gardarix.yonder.domain.usecase.setting;

import com.gardarix.yonder.domain.core.SuspendableUseCase;

import kotlin.Unit;

public abstract class SettingUseCase extends SuspendableUseCase<String, Unit> {
}
