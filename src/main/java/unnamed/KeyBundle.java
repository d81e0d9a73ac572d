/*
 * Holds five byte arrays alongside BikeParams, which go to ByteStringBase. Each array passes
 * through InsetsCallbackBase.copy, and the field is set from that call's result rather than from
 * the argument directly.
 */
package unnamed;

public final class KeyBundle
    extends ByteStringBase
{

    public final byte[] firstKey;
    public final byte[] secondKey;
    public final byte[] thirdKey;
    public final byte[] fourthKey;
    public final byte[] fifthKey;

    public KeyBundle(BikeParams params, byte[] firstKey, byte[] secondKey, byte[] thirdKey, byte[] fourthKey, byte[] fifthKey)
    {
        super(params);
        this.firstKey = InsetsCallbackBase.copy(firstKey);
        this.secondKey = InsetsCallbackBase.copy(secondKey);
        this.thirdKey = InsetsCallbackBase.copy(thirdKey);
        this.fourthKey = InsetsCallbackBase.copy(fourthKey);
        this.fifthKey = InsetsCallbackBase.copy(fifthKey);
    }

}
