/*
 * Adapts DefaultLifecycleObserver's callbacks to short-named methods, passing each an owner of the
 * app's own owner type.
 */
package androidx.lifecycle;

/**
 * {@link DefaultLifecycleObserver} as the app implements it: {@code b} is onCreate, {@code w}
 * onStart, {@code d} onResume, {@code h} onPause, {@code t} onStop and {@code q} onDestroy.
 */
public interface h_2 extends DefaultLifecycleObserver {
    void b(v_2 owner);

    void w(v_2 owner);

    void d(v_2 owner);

    void h(v_2 owner);

    void t(v_2 owner);

    void q(v_2 owner);

    private static v_2 owner(LifecycleOwner owner) {
        // An owner already of type v_2 passes through. Any other becomes a new lambda over its
        // getLifecycle, so the argument is not the same object and identity checks against the
        // original fail, though the lifecycle is shared.
        return owner instanceof v_2 ? (v_2) owner : owner::getLifecycle;
    }

    @Override
    default void onCreate(LifecycleOwner owner) {
        b(owner(owner));
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        w(owner(owner));
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        d(owner(owner));
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        h(owner(owner));
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        t(owner(owner));
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        q(owner(owner));
    }
}
