/*
 * Declares four adapter operations: a name, a size, index lookup, array creation.
 */
package unnamed;

public interface ArrayTypeAdapter<T> {
    String getName();
    int indexOf(T t);
    T newArray(int i);
    int size();
}
