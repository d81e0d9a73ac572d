/*
 * Two-argument function that ignores its first argument and returns the second when its bytes
 * equal the stored array, otherwise the stored array itself.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayMerger implements BiFunction {
    public final byte[] expected;

    public ByteArrayMerger(byte[] bArr) {
        this.expected = bArr;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        byte[] bArr = (byte[]) obj2;
        byte[] bArr2 = this.expected;
        return Arrays.equals(bArr, bArr2) ? bArr : bArr2;
    }
}
