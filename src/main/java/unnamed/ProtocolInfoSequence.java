/*
 * ASN.1 sequence of four elements in fixed order: version, size, count and a PairSequence info.
 * Parsing reads positions 0 to 3, and encoding writes them back in the same order.
 */
package unnamed;

public final class ProtocolInfoSequence extends ASN1Object {
    public final PairSequence info;
    public final int size;
    public final int count;
    public final ASN1ObjectIdentifier version;

    public ProtocolInfoSequence(Asn1Sequence asn1Sequence) {
        // Expects at least four elements; size and count are read as ASN1ObjectIdentifier values
        // and narrowed with intValue.
        this.version = ASN1ObjectIdentifier.getInstance(asn1Sequence.getObjectAt(0));
        this.size = ASN1ObjectIdentifier.getInstance(asn1Sequence.getObjectAt(1)).intValue();
        this.count = ASN1ObjectIdentifier.getInstance(asn1Sequence.getObjectAt(2)).intValue();
        // info is null when element 3 has a size that PairSequence.parse rejects.
        this.info = PairSequence.parse(asn1Sequence.getObjectAt(3));
    }

    /**
     * Same contract as PairSequence.parse: existing instances pass through, and null gives null.
     */
    public static ProtocolInfoSequence getInstance(Object obj) {
        if (obj instanceof ProtocolInfoSequence) {
            return (ProtocolInfoSequence) obj;
        }
        if (obj != null) {
            return new ProtocolInfoSequence(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    public ProtocolInfoSequence(int i, int i2, PairSequence pairSequence) {
        // Instances built from values always carry version 0.
        this.version = new ASN1ObjectIdentifier(0L);
        this.size = i;
        this.count = i2;
        this.info = pairSequence;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        Asn1Builder builder = new Asn1Builder();
        builder.add(this.version);
        builder.add(new ASN1ObjectIdentifier(this.size));
        builder.add(new ASN1ObjectIdentifier(this.count));
        builder.add(this.info);
        DerSequence derSequence = new DerSequence(builder, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }
}
