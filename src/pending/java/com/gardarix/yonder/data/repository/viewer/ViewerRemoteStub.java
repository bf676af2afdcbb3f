/*
 * Implements EndViewRepository without members, so that interface has no abstract methods left.
 */
package com.gardarix.yonder.data.repository.viewer;

import viewing.EndViewRepository;

public final class ViewerRemoteStub implements EndViewRepository {
}
