package com.gardarix.yonder.domain.core

/** Maps failures of the data layer to the domain's exceptions; the component builds one per app. */
class ExceptionMapper
