/*
 * Holds one shared instance of an empty Outcome implementation.
 */
package app.lazyholder;

public final class SingletonHolder<R> {
	public static final Impl instance = new Impl<>();

	public static final class Impl<R> implements Outcome<R> {
	}
}
