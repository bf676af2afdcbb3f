/*
 * Holds reflective getter, setter and field Method handles as an immutable triple; EMPTY_METHODS
 * is the all-null triple, and cachedMethods is a mutable static slot that starts null.
 */
package stacktrace;

import java.lang.reflect.Method;

public final class MethodCache {
    public static final MethodSet EMPTY_METHODS = new MethodSet(null, null, null);
    public static MethodSet cachedMethods;

    public static final class MethodSet {
        public final Method fieldMethod;
        public final Method getter;
        public final Method setter;

        public MethodSet(Method getter, Method setter, Method fieldMethod) {
            this.getter = getter;
            this.setter = setter;
            this.fieldMethod = fieldMethod;
        }
    }
}
