/*
 * Parameter tied to a spec that stores the byte array returned by ByteUtils.copy.
 */
package unnamed;

public final class ByteArrayBox extends ParameterBase {
    public final byte[] bytes;

    public ByteArrayBox(ParameterSpec spec, byte[] bArr) {
        super(spec);
        this.bytes = ByteUtils.copy(bArr);
    }
}
