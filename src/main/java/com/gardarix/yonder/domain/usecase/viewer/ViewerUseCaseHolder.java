package com.gardarix.yonder.domain.usecase.viewer;

import com.gardarix.yonder.domain.core.DomainMarker;
import app.preferences.UserPreferencesHolder;

/**
 * Only holds the user preferences handed in at construction; it adds no behavior of its own.
 */
public final class ViewerUseCaseHolder implements DomainMarker {

    public final UserPreferencesHolder userPreferencesHolder;

    public ViewerUseCaseHolder(UserPreferencesHolder userPreferencesHolder) {
        this.userPreferencesHolder = userPreferencesHolder;
    }
}
