package androidx.compose.runtime

/**
 * The signed-in session the component builds for the push and message-token use cases: [b] is the
 * global user preferences, [a] the auth manager. Callers cast each field to the type they read.
 */
class l1_2(
    @JvmField val b: Any,
    @JvmField val a: Any,
)
