/*
 * Passes its constructor argument to ByteStringBase and declares a public byte array.
 */
package unnamed;

public final class BinaryPayload extends ByteStringBase {
    public byte[] data;

    public BinaryPayload(Object data) {
        super(data);
    }
}
