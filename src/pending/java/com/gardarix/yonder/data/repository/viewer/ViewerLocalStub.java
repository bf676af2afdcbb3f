/*
 * Implements ViewerLocalRepository without members, so the interface has no abstract methods left.
 */
package com.gardarix.yonder.data.repository.viewer;

import viewing.ViewerLocalRepository;

public final class ViewerLocalStub implements ViewerLocalRepository {
}
