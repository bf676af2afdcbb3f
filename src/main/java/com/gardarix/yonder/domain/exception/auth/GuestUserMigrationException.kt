/*
 * ServiceError that wraps the cause of a failed guest user migration.
 */
package com.gardarix.yonder.domain.exception.auth

import com.gardarix.yonder.domain.exception.common.ServiceError

class GuestUserMigrationException(cause: Throwable) : ServiceError(cause)
