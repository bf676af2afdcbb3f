package com.gardarix.yonder.domain.exception.auth;

import java.io.IOException;

/**
 * Checked IOException subtype, so it travels through I/O error handling paths.
 */
public final class UserIdentificationException extends IOException {
}
