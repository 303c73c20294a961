/*
 * Maps one value to another and may throw any checked exception, which the caller must catch or
 * pass on.
 */
package unnamed;

/**
 * RxJava's Function as the RxJava copies declare it (ObjectHelper's IDENTITY): maps a value to another.
 */
public interface MappingFunction<T, R> {
    R apply(T t) throws Exception;
}
