/*
 * Defines constant PublicKeyData identifiers built from dotted strings, some created here and some
 * taken from KnownOids. Interface constants initialize in declaration order, so baseOid already
 * exists when createFirstOid uses it as a parent. Moving baseOid below firstOid would hand
 * createFirstOid a null parent.
 */
package unnamed;

public interface ObjectIdentifiers {
    public static final PublicKeyData baseOid = new PublicKeyData("1.3.6.1.4.1.8301.3.1.3.5.3.2");
    public static final PublicKeyData firstOid = createFirstOid();

    // The child identifiers are constructed but not kept.
    static PublicKeyData createFirstOid() {
        PublicKeyData publicKeyData = new PublicKeyData(baseOid, "1");
        new PublicKeyData(baseOid, "2");
        new PublicKeyData(baseOid, "3");
        new PublicKeyData(baseOid, "4");
        new PublicKeyData(baseOid, "5");
        // A second parent, given five children in the same way as baseOid.
        PublicKeyData publicKeyData2 = new PublicKeyData("1.3.6.1.4.1.8301.3.1.3.3");
        new PublicKeyData(publicKeyData2, "1");
        new PublicKeyData(publicKeyData2, "2");
        new PublicKeyData(publicKeyData2, "3");
        new PublicKeyData(publicKeyData2, "4");
        new PublicKeyData(publicKeyData2, "5");
        return new PublicKeyData("1.3.6.1.4.1.8301.3.1.3.4.1");
    }

    public static final PublicKeyData secondOid = new PublicKeyData("1.3.6.1.4.1.8301.3.1.3.4.2");
    public static final PublicKeyData thirdOid = createThirdOid();

    static PublicKeyData createThirdOid() {
        // Three children under the secondOid string are created, but the returned value comes from
        // KnownOids.
        new PublicKeyData("1.3.6.1.4.1.8301.3.1.3.4.2.1");
        new PublicKeyData("1.3.6.1.4.1.8301.3.1.3.4.2.2");
        new PublicKeyData("1.3.6.1.4.1.8301.3.1.3.4.2.3");
        return KnownOids.thirdOid;
    }

    /**
     * These constants refer to the same instances held by KnownOids.
     */
    public static final PublicKeyData fourthOid = KnownOids.fourthOid;
    public static final PublicKeyData fifthOid = KnownOids.fifthOid;
    public static final PublicKeyData sixthOid = KnownOids.sixthOid;
    public static final PublicKeyData seventhOid = KnownOids.seventhOid;
    public static final PublicKeyData eighthOid = KnownOids.eighthOid;
}
