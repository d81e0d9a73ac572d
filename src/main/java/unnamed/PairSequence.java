/*
 * ASN.1 sequence of one or two elements: a required PublicKeyData identifier and an optional
 * trailing encodable.
 */
package unnamed;

public final class PairSequence extends ASN1Object {
    public Asn1Encodable extra;
    public PublicKeyData identifier;

    public PairSequence(PublicKeyData keyData) {
        this.identifier = keyData;
    }

    public PairSequence(PublicKeyData keyData, ASN1Object aSN1Object) {
        this.identifier = keyData;
        this.extra = aSN1Object;
    }

    /**
     * Returns an existing PairSequence unchanged and null for null; otherwise it reads a sequence
     * of one or two elements. Any other size is reported through Logger2.reportError and yields
     * null, so callers must handle null even for non-null input.
     */
    public static PairSequence parse(Object obj) {
        if (obj instanceof PairSequence) {
            return (PairSequence) obj;
        }
        if (obj != null) {
            Asn1Sequence sequence = Asn1Sequence.getInstance(obj);
            PairSequence pairSequence = new PairSequence();
            if (sequence.size() < 1 || sequence.size() > 2) {
                Logger2.reportError(sequence.size(), "Bad sequence size: ");
            } else {
                // Element 0 always becomes identifier; only a two-element sequence fills extra.
                pairSequence.identifier = PublicKeyData.getInstance(sequence.getObjectAt(0));
                if (sequence.size() == 2) {
                    pairSequence.extra = sequence.getObjectAt(1);
                } else {
                    pairSequence.extra = null;
                }
                return pairSequence;
            }
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // Encodes identifier first and extra only when present, the same order parse reads.
        Asn1Builder builder = new Asn1Builder(2);
        builder.add(this.identifier);
        Asn1Encodable extra = this.extra;
        if (extra != null) {
            builder.add(extra);
        }
        DerSequence derSequence = new DerSequence(builder, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }

    /**
     * Used by parse before its fields are filled.
     */
    public PairSequence() {
    }
}
