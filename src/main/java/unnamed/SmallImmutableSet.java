/*
 * An immutable set that keeps its elements in insertion order in elements and also stores them in
 * a table of mask + 1 slots for open-addressing lookup. The hash code is cached. EMPTY uses empty
 * arrays, so contains returns false without probing.
 */
package unnamed;

public final class SmallImmutableSet extends SetFactory {
  public static final Object[] EMPTY_ARRAY = new Object[0];
  public static final SmallImmutableSet EMPTY =
      new SmallImmutableSet(0, 0, 0, SmallImmutableSet.EMPTY_ARRAY, SmallImmutableSet.EMPTY_ARRAY);
  public final transient Object[] elements;
  public final transient int hash;
  public final transient Object[] table;
  public final transient int mask;
  public final transient int count;

  public SmallImmutableSet(int hash, int mask, int count, Object[] elements, Object[] table) {
    super();

    this.elements = elements;
    this.hash = hash;
    this.table = table;
    this.mask = mask;
    this.count = count;
  }

  @Override
  public final boolean contains(Object element) {
    if (element != null) {
      Object[] table = this.table;
      if (table.length != 0) {
        // open-addressing probe until an empty slot or a match
        for (int i = HashMixer.smear(element.hashCode());; ++i) {
          i &= this.mask;
          Object candidate = table[i];
          if (candidate == null) {
            return false;
          }
          if (candidate.equals(element)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  @Override
  public final int copyInto(Object[] elements) {
    Object[] source = this.elements;
    int length = this.count;
    // Copies the first count elements to the start of the destination and returns count, so the
    // destination must hold at least count slots.
    System.arraycopy(source, 0, elements, 0, length);
    return length;
  }

  @Override
  public final int elementCount() {
    return this.count;
  }

  @Override
  public final Object[] internalArray() {
    return this.elements;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final boolean isPartialView() {
    return false;
  }

  @Override
  public final ReadOnlyIterator readOnlyIterator() {
    return asList().listIterator(0);
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final ImmutableListView asImmutableList() {
    ImmutableListView list = ImmutableListView.fromArray(this.count, this.elements);

    return list;
  }

  @Override
  public final int size() {
    return this.count;
  }
}
