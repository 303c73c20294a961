package unnamed;

/**
 * Holds static helpers only. The private constructor throws so that no instance can be created.
 */
public final class ObjectHelper {

    public static final MappingFunction<Object, Object> IDENTITY = new IdentityFunction();

    private ObjectHelper() {
        throw new IllegalStateException("No instances!");
    }

    public static final class IdentityFunction implements MappingFunction<Object, Object> {
        @Override
        public Object apply(Object v) {
            return v;
        }
    }

    public static final io.reactivex.functions.BiPredicate<Object, Object> EQUALS = new BiObjectPredicate();

    /** RxJava's ObjectHelper.EQUALS comparer: {@link #equals(Object, Object)}. */
    public static final class BiObjectPredicate implements io.reactivex.functions.BiPredicate<Object, Object> {
        @Override
        public boolean test(Object a, Object b) {
            return ObjectHelper.equals(a, b);
        }
    }

    /** RxJava's ObjectHelper.equals: {@link #objectEquals(Object, Object)}. */
    public static boolean equals(Object a, Object b) {
        return objectEquals(a, b);
    }

    /**
     * Verifies that the argument is positive, that is, greater than zero.
     *
     * @param value the long value to verify
     * @param name  the name of the parameter, used when building error message
     *
     * @return {@code value}, if positive
     */
    public static long requirePositiveLong(long value, String name) {
        // Zero is rejected as well as negatives. For example, value 0 named "count" gives "count >
        // 0 required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }


    /**
     * Verifies that the argument is positive, that is, greater than zero.
     *
     * @param value the int value to verify
     * @param name  the name of the parameter, used when building error message
     * @return {@code value}, if positive
     */
    public static int requirePositiveInt(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    /**
     * Compare two objects for equality; either or both of which may be null.
     */
    public static boolean objectEquals(Object a, Object b) {
        // The reference check covers two nulls. Otherwise a non-null a decides through equals, and
        // a null a with a non-null b gives false.
        return a == b || (a != null && a.equals(b));
    }
}
