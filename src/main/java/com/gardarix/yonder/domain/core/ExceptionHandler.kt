package com.gardarix.yonder.domain.core

/** Set by the component on every use case beside its logger and auth repository. */
class ExceptionHandler(val exceptionMapper: ExceptionMapper)
