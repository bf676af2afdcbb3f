/*
 * Lets implementers write b and a while androidx.startup calls create and dependencies.
 */
package q1;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

/** androidx.startup's {@link Initializer}: {@code b} creates, {@code a} lists the dependencies. */
public interface b_2<T> extends Initializer<T> {
    T b(Context context);

    List<Class<b_2<?>>> a();

    @Override
    default T create(Context context) {
        return b(context);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default List<Class<? extends Initializer<?>>> dependencies() {
        // A raw cast, because the compiler does not accept List<Class<b_2<?>>> as a List<Class<?
        // extends Initializer<?>>>, even though every element is an Initializer class.
        return (List) a();
    }
}
