/*
 * Lets a pool handle byte arrays, using each array's length as its index and counting one unit per
 * element.
 */
package unnamed;

public final class ByteArrayPoolAdapter implements ArrayTypeAdapter {

  @Override public int indexOf(Object array) {
    return ((byte[]) array).length;
  }

  @Override public Object newArray(int index) {
    return new byte[index];
  }

  @Override public String getName() {
    return "ByteArrayPool";
  }

  @Override public int size() {
    return 1;
  }
}
