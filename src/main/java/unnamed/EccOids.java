/*
 * Holds two shared object identifiers, each built once from its dotted-decimal string.
 */
package unnamed;

public interface EccOids {
    public static final PublicKeyData curveOidOne = new PublicKeyData("0.4.0.127.0.15.1.1.13.0");
    public static final PublicKeyData curveOidTwo = new PublicKeyData("0.4.0.127.0.15.1.1.14.0");
}
