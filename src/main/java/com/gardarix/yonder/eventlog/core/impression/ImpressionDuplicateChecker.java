/*
 * Holds a string-keyed map used as a set of seen impression keys and implements the h_2 callbacks,
 * of which only q acts, by emptying the map; the other five do nothing.
 */
package com.gardarix.yonder.eventlog.core.impression;

import androidx.lifecycle.h_2;
import androidx.lifecycle.v_2;

import java.util.HashMap;

import kotlin.Unit;

public final class ImpressionDuplicateChecker implements h_2 {

    public static final Companion Companion = new Companion();

    /**
     * Values are always Unit, so only the presence of a key carries meaning.
     */
    public final HashMap<String, Unit> seenImpressions = new HashMap<>();

    public static final class Companion {
    }

    @Override // androidx.lifecycle.h_2
    public final void b(v_2 owner) {
    }

    @Override // androidx.lifecycle.h_2
    public final void d(v_2 owner) {
    }

    @Override // androidx.lifecycle.h_2
    public final void h(v_2 owner) {
    }

    // Forgets every impression recorded so far.
    @Override // androidx.lifecycle.h_2
    public final void q(v_2 owner) {
        this.seenImpressions.clear();
    }

    @Override // androidx.lifecycle.h_2
    public final void t(v_2 owner) {
    }

    @Override // androidx.lifecycle.h_2
    public final void w(v_2 owner) {
    }
}
