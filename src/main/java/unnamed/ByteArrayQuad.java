/*
 * Holds a ParameterSpec, passed to the base class, and four byte arrays. Each array is passed
 * through InsetsCallbackBase.copyOf before being stored in its final field.
 */
package unnamed;

public final class ByteArrayQuad extends ByteStringBase {
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;
    public final byte[] fourthBytes;

    public ByteArrayQuad(ParameterSpec spec, byte[] first, byte[] second, byte[] third, byte[] fourth) {
        super(spec);
        firstBytes = InsetsCallbackBase.copyOf(first);
        secondBytes = InsetsCallbackBase.copyOf(second);
        thirdBytes = InsetsCallbackBase.copyOf(third);
        fourthBytes = InsetsCallbackBase.copyOf(fourth);
    }
}
