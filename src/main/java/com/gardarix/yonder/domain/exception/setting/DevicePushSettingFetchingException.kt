/*
 * ServiceError that wraps the cause of a failed device push setting fetch.
 */
package com.gardarix.yonder.domain.exception.setting

import com.gardarix.yonder.domain.exception.common.ServiceError

class DevicePushSettingFetchingException(t: Throwable) : ServiceError(t)
