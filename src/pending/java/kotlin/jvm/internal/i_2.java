/*
 * Extends kotlin.reflect.e_2 with a single method f that returns a Class.
 */
package kotlin.jvm.internal;

public interface i_2 extends kotlin.reflect.e_2 {
    Class<?> f();
}
