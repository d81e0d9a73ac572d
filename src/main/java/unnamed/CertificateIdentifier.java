/*
 * Identifies a certificate by hash algorithm, serial number and a byte array, and decides whether
 * an object matches it. A certificate holder is matched by serial number when one is set.
 * Otherwise the array is compared with the certificate's key-identifier extension or, when that
 * extension is absent, with a 20-byte digest computed inline with Sha1Digest over the encoded
 * public key info. A bare byte array is compared directly.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

public final class CertificateIdentifier implements Key
{
    public final AlgorithmIdentifier hashAlgorithm;
    public final BigInteger serialNumber;
    public final byte[] issuerNameHash;
    
    public CertificateIdentifier (AlgorithmIdentifier _hashAlgorithm, BigInteger _serialNumber, byte[] _issuerNameHash)
    {
        hashAlgorithm = _hashAlgorithm;
        serialNumber = _serialNumber;
        issuerNameHash = _issuerNameHash;
    }
    
    /**
     * Identifiers are equal when the arrays match by content (two nulls count as equal) and the
     * serial numbers and algorithms are each equal or both null.
     */
    public final boolean equals (Object o)
    {
        if (!(o instanceof CertificateIdentifier)) return false;
        CertificateIdentifier id = (CertificateIdentifier)o;
        if (!Arrays.equals(issuerNameHash, id.issuerNameHash)) return false;
        boolean serialNumberApproved = serialNumber == null ? (id.serialNumber == null) : serialNumber
                .equals(id.serialNumber);
        return serialNumberApproved && (hashAlgorithm == null ? (id.hashAlgorithm == null) : hashAlgorithm
                .equals(id.hashAlgorithm));
    }
    
    public final int hashCode ()
    {
        // Null fields add nothing to the XOR.
        int v = ArrayUtil.hashCode(issuerNameHash);
        if (serialNumber != null) v ^= serialNumber.hashCode();
        if (hashAlgorithm != null) v ^= hashAlgorithm.hashCode();
        return v;
    }
    
    public final Object clone ()
    {
        // The copy shares the same field references, including the array, rather than duplicating
        // them.
        return new CertificateIdentifier(hashAlgorithm, serialNumber, issuerNameHash);
    }
    
    @Override
    public final boolean matches (Object obj)
    {
        if (obj instanceof CertificateHolder)
        {
            CertificateHolder cert = (CertificateHolder)obj;
            // With a serial number set, only this path decides: the certificate's algorithm, the
            // int value of its encoded serial and its full value must all equal this identifier's.
            if (serialNumber != null)
            {
                TbsCertificate tbs = cert.certificate.tbsCertificate;
                AlgorithmIdentifier hash = tbs.hashAlgorithm;
                EncodedInteger serial = tbs.serialNumber;
                return hash.equals(hashAlgorithm) && EncodedInteger.intValue(serial.start, serial.bytes) == serialNumber.intValue() && serial
                        .getValue().equals(serialNumber);
            }
            
            if (issuerNameHash != null)
            {
                ObjectIdentifier cp = Extension.KEY_IDENTIFIER;
                // A certificate with no extensions is treated like one that lacks the
                // key-identifier extension.
                Extension cpe = cert.extensions != null ? (Extension)(cert.extensions.table.get(cp)) : null;
                if (cpe == null)
                {
                    // no extension present: compare against a digest of the encoded key info
                    PublicKeyInfo keyInfo = cert.certificate.tbsCertificate.publicKeyInfo;
                    Sha1Digest digest = new Sha1Digest();
                    // The digest's 4-byte word buffer and 80-word schedule are allocated here by
                    // hand before reset.
                    digest.wordBuffer = new byte[4];
                    digest.wordOffset = 0;
                    digest.words = new int[80];
                    digest.reset();
                    byte[] out = new byte[20];
                    byte[] encoded;
                    try
                    {
                        encoded = keyInfo.getEncoded();
                    }
                    catch (IOException err)
                    {
                        // If the key info cannot be encoded, the result is compared with an empty
                        // array, so only an empty stored array matches.
                        out = new byte[0];
                        return Arrays.equals(issuerNameHash, out);
                    }
                    int remaining = encoded.length;
                    int pos = 0;
                    // Feeds single bytes until the digest is word-aligned, then whole words while
                    // more than four bytes remain, then the rest byte by byte; byteCount is
                    // advanced by hand on the word path.
                    for (; digest.wordOffset != 0 && remaining > 0; remaining--)
                    {
                        digest.update(encoded[pos]);
                        pos++;
                    }
                    while (remaining > 4)
                    {
                        digest.processWord(pos, encoded);
                        pos += 4;
                        remaining -= 4;
                        digest.byteCount += 4L;
                    }
                    for (; remaining > 0; remaining--)
                    {
                        digest.update(encoded[pos]);
                        pos++;
                    }
                    // Bit length is the byte count times eight, so 294 bytes give 2352 bits; it is
                    // captured before the padding is fed.
                    long bitLength = digest.byteCount << 3;
                    // Padding is one 0x80 byte, then zero bytes up to a word boundary.
                    digest.update((byte) -128);
                    while (digest.wordOffset != 0)
                    {
                        digest.update((byte) 0);
                    }
                    // With more than 14 words filled the two length words cannot fit, so this
                    // block is flushed first.
                    if (digest.wordIndex > 14)
                    {
                        digest.processBlock();
                    }
                    int[] words = digest.words;
                    // The 64-bit bit length fills words 14 and 15, high half first, before the
                    // last block is processed.
                    words[14] = (int) (bitLength >>> 32);
                    words[15] = (int) bitLength;
                    digest.processBlock();
                    // The five state words fill the 20-byte result at offsets 0, 4, 8, 12 and 16.
                    ByteUtil.intToBytes(out, digest.h1, 0);
                    ByteUtil.intToBytes(out, digest.h2, 4);
                    ByteUtil.intToBytes(out, digest.h3, 8);
                    ByteUtil.intToBytes(out, digest.h4, 12);
                    ByteUtil.intToBytes(out, digest.h5, 16);
                    digest.reset();
                    return Arrays.equals(issuerNameHash, out);
                }
                
                AsnObject extOctets;
                try
                {
                    // When the extension is present, its octets are parsed and the inner octet
                    // string is compared; a parse failure is reported and counts as no match.
                    extOctets = AsnObject.fromBytes(cpe.value.octets);
                }
                catch (IOException err)
                {
                    AppUtils.reportError(err, "can't convert extension: ");
                    return false;
                }
                byte[] str = OctetString.from(extOctets).octets;
                return Arrays.equals(issuerNameHash, str);
            }
        }
        else if (obj instanceof byte[])
        {
            // A raw byte array matches only when it equals the stored array by content.
            return Arrays.equals(issuerNameHash, (byte[])obj);
        }
        
        // Also reached for a certificate holder when both the serial number and the array are
        // null.
        return false;
    }
}
