/*
 * Adds getArity, an int-returning method, to kotlin.d_2 for the same type R.
 */
package kotlin.jvm.internal;

public interface m_2<R> extends kotlin.d_2<R> {
    int getArity();
}
