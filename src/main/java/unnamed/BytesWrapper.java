/*
 * Wraps a byte array, passed through InsetsCallbackBase.copy, together with the source given to
 * ByteStringBase.
 */
package unnamed;

public final class BytesWrapper extends ByteStringBase {
   public final byte[] bytes;

   public BytesWrapper(ByteSource source, byte[] bytes) {
      super(source);
      this.bytes = InsetsCallbackBase.copy(bytes);
   }
}
