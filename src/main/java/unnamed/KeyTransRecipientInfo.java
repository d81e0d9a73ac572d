/*
 * ASN.1 structure of four fields: an object identifier, a recipient identifier, a key encryption
 * algorithm and an encrypted key. getInstance builds it from a generic sequence by position, and
 * toASN1Primitive writes the same four fields back as a DER sequence in that order, so the two
 * must stay in step.
 */
package unnamed;

public final class KeyTransRecipientInfo extends ASN1Object {
    public ASN1ObjectIdentifier recipientId;
    public ASN1OctetString encryptedKey;
    public PairSequence keyEncryptionAlgorithm;
    public RecipientIdentifier recipient;

    /**
     * Returns an existing instance unchanged and null for null; otherwise it reads elements 0 to
     * 3, and the casts throw ClassCastException on unexpected types.
     */
    public static KeyTransRecipientInfo getInstance(ASN1Object o) {
        if (o instanceof KeyTransRecipientInfo) {
            return (KeyTransRecipientInfo) o;
        }
        if (o == null) {
            return null;
        }
        Asn1Sequence seq = Asn1Sequence.getInstance(o);
        KeyTransRecipientInfo info = new KeyTransRecipientInfo();
        info.recipientId = (ASN1ObjectIdentifier) seq.getObjectAt(0);
        Object q = seq.getObjectAt(1);
        {
            // The second element is kept if it is already a RecipientIdentifier or null, and is
            // otherwise wrapped: an IssuerAndSerialNumber directly, an octet string inside a
            // TaggedObject, and any other primitive as it is; anything else is logged and makes
            // the whole parse return null.
            if (q == null || (q instanceof RecipientIdentifier)) {
                 info.recipient = (RecipientIdentifier) q;
            } else if (q instanceof IssuerAndSerialNumber) {
                 info.recipient = new RecipientIdentifier((IssuerAndSerialNumber) q);
            } else if (q instanceof ASN1OctetString) {
                 info.recipient = new RecipientIdentifier();
                 info.recipient.value = new TaggedObject(2, 128, 0, (ASN1OctetString) q, 1);
            } else if (q instanceof Asn1Primitive) {
                 info.recipient = new RecipientIdentifier();
                 info.recipient.value = (Asn1Primitive) q;
            } else {
                Logger2.error("Illegal object in RecipientIdentifier: " + q.getClass().getName());
                return null;
            }
	}
        info.keyEncryptionAlgorithm = PairSequence.parse(seq.getObjectAt(2));
        info.encryptedKey = (ASN1OctetString) seq.getObjectAt(3);
        return info;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        Asn1Builder encoding = new Asn1Builder(4);
        encoding.add(recipientId);
        encoding.add(recipient);
        encoding.add(keyEncryptionAlgorithm);
        encoding.add(encryptedKey);
        DerSequence sequence = new DerSequence(encoding, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
