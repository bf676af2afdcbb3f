package com.gardarix.yonder.data.repository.home

import app.home.model.HomeSection
import com.gardarix.yonder.data.entity.home.HomeTitleSectionEntity

/** Maps one home section of the display API to the home screen's section; a section type the app does not show gives null. */
fun HomeTitleSectionEntity.toHomeSection(): HomeSection? = when (this) {
    else -> null
}
