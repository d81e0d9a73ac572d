/*
 * Private key that holds XMSS parameters, public key data and tree parameters. It encodes as
 * PKCS#8 through BytePacker and is compared by its public key and its serialized parameters.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class XmssPrivateKey implements PrivateKey {
    public transient XmssParams keyParams;
    public transient PublicKeyData publicKey;
    public transient TreeParams treeParams;

    @Override
    public final String getAlgorithm() {
        return "XMSS";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return BytePacker.createPrivateKeyInfo(keyParams, treeParams).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // Adds the identifier hash to 37 times the hash of the serialized parameter bytes.
        return publicKey.identifier.hashCode() + (InsetsCallbackBase.hashBytes(keyParams.toByteArray()) * 37);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof XmssPrivateKey)) {
            return false;
        }
        XmssPrivateKey xmssPrivateKey = (XmssPrivateKey) obj;
        // Equality needs matching public key data and byte-for-byte equal parameter encodings.
        return publicKey.matches(xmssPrivateKey.publicKey) && Arrays.equals(keyParams.toByteArray(), xmssPrivateKey.keyParams.toByteArray());
    }
}
