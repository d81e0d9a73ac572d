/*
 * Passes its argument to the base class and exposes a mutable byte array, null until assigned.
 */
package unnamed;

public final class ByteDataWrapper extends ByteStringBase {
    public byte[] bytes;

    public ByteDataWrapper(Object obj) {
        super(obj);
    }
}
