/*
 * Exposes the data-binding library's tag id as a plain constant, so callers need not reference the
 * library's R class.
 */
package com.gardarix.yonder.feature.common.databinding;

/**
 * View tag under which a data binding stores itself on its root view (the data-binding library's id).
 */
public final class DataBindingTag {
    public static final int dataBinding = androidx.databinding.library.R.id.dataBinding;

    private DataBindingTag() {
    }
}
