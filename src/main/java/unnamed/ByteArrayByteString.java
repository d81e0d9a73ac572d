/*
 * Byte-string with a public byte array; the constructor forwards its argument to the base class.
 */
package unnamed;

public final class ByteArrayByteString extends ByteStringBase
{
    public byte[] bytes;
    
    public ByteArrayByteString (Object keyAddress)
    {
        super(keyAddress);
    }
}
