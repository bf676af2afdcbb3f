/*
 * An ApiInterceptor implementation that declares no members of its own.
 */
package com.gardarix.yonder.data.datasource.remote;

import com.gardarix.yonder.data.datasource.common.remote.ApiInterceptor;

public final class EmptyRemoteDataSource implements ApiInterceptor {
}
