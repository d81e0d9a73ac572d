/*
 * Declares shared object identifiers; static initialization also builds further identifier
 * objects.
 */
package unnamed;

public interface OidRegistry {

    public static final PublicKeyData primaryOid = new PublicKeyData("1.2.410.200004.1.4");
    public static final PublicKeyData secondaryOid = buildSecondaryOid();

    /**
     * Only the last instance is returned; the first two are built and dropped.
     */
    static PublicKeyData buildSecondaryOid() {
        new PublicKeyData("1.2.410.200004.1.7");
        new PublicKeyData("1.2.410.200004.1.15");
        return new PublicKeyData("1.2.410.200004.7.1.1.1");
    }

    public static final boolean extraOidsRegistered = registerExtraOids();

    static boolean registerExtraOids() {
        new PublicKeyData("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
