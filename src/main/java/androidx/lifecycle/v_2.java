package androidx.lifecycle;

/** A {@link LifecycleOwner} as the app's lifecycle callbacks receive it. */
public interface v_2 extends LifecycleOwner {
}
