/*
 * Overrides setException so every call throws a NullPointerException.
 */
package unnamed;

public final class ThrowingErrorHandler extends FutureBase {
    @Override // unnamed.FutureBase
    public final boolean setException(Throwable th) {
        throw null;
    }
}
