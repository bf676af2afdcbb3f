/*
 * Declares a single method, a, that returns a kotlin.d_2 of any type.
 */
package kotlin.jvm.internal;

public interface l_2 {
    kotlin.d_2<?> a();
}
