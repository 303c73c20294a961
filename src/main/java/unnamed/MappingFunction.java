package unnamed;

/**
 * The function type the RxJava copies declare (ObjectHelper's IDENTITY and EQUALS, SequenceEqualObservable's
 * comparer). None of them calls a method on it, so it declares none.
 */
public interface MappingFunction<T, R> {
}
