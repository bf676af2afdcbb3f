/*
 * Abstract suspendable use case typed with Object and Unit; subclasses supply execution.
 */
package com.gardarix.yonder.domain.usecase.library.subscribed;

import com.gardarix.yonder.domain.core.SuspendableUseCase;

import kotlin.Unit;

public abstract class SubscribedLibraryUseCase extends SuspendableUseCase<Object, Unit> {
}
