/*
 * Pairs two session dependencies for use cases.
 */
package androidx.compose.runtime;

/**
 * The signed-in user's session as the use cases read it: {@code b} holds the global user
 * preferences, {@code a} the auth manager.
 */
public final class l1_2 {
    public final Object a;
    public final Object b;

    public l1_2(Object userPreferences, Object authManager) {
        // The first argument goes to b and the second to a, the reverse of field order.
        this.b = userPreferences;
        this.a = authManager;
    }
}
