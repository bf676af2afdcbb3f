/*
 * Abstract suspendable use case typed with AuthUser and Unit; subclasses supply execution.
 */
package com.gardarix.yonder.domain.usecase.login;

import auth.model.AuthUser;

import com.gardarix.yonder.domain.core.SuspendableUseCase;

import kotlin.Unit;

public abstract class LoginUseCase extends SuspendableUseCase<AuthUser, Unit> {
}
