package com.gardarix.yonder.domain.usecase.viewer;

import com.gardarix.yonder.domain.core.DomainMarker;
import app.preferences.UserPreferencesHolder;
import com.gardarix.yonder.data.entity.viewer.ViewerTimeRecordEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds the user preferences handed in at construction and reads the stored viewer time record from them.
 */
public final class ViewerUseCaseHolder implements DomainMarker {

    public final UserPreferencesHolder userPreferencesHolder;

    public ViewerUseCaseHolder(UserPreferencesHolder userPreferencesHolder) {
        this.userPreferencesHolder = userPreferencesHolder;
    }

    public final Flow<ViewerTimeRecordEntity> getViewerTimeRecordFlow() {
        return userPreferencesHolder.getGlobalUserPreferences().getViewerTimeRecordFlow();
    }
}
