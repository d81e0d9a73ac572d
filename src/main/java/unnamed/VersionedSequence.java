/*
 * Holds an ASN.1 sequence of three elements: a version integer, an int serial number and a
 * PairSequence. It is built from values with the version fixed at 0, or parsed from a sequence by
 * position. toASN1Primitive writes the three elements back in the same order as a DER sequence.
 */
package unnamed;

public final class VersionedSequence extends Asn1Object {
  public final Asn1Integer version;

  public final int serialNumber;

  public final PairSequence algorithm;

  public VersionedSequence(int serialNumber, PairSequence algorithm) {
    this.version = new Asn1Integer(0L);
    this.serialNumber = serialNumber;
    this.algorithm = algorithm;
  }

  public static VersionedSequence getInstance(Object o) {
    if (o instanceof VersionedSequence) {
      return (VersionedSequence) o;
    }
    // An existing instance is returned as it is, null gives null, and anything else is converted
    // through Asn1Sequence.from and parsed by position.
    return o != null ? new VersionedSequence(Asn1Sequence.from(o)) : null;
  }

  public VersionedSequence(Asn1Sequence o) {
    this.version = Asn1Integer.from(o.get(0));
    this.serialNumber = Asn1Integer.from(o.get(1)).intValue();
    this.algorithm = PairSequence.parse(o.get(2));
  }

  @Override
  public final Asn1Primitive toASN1Primitive() {
    Asn1Builder vector = new Asn1Builder();
    vector.add(this.version);
    vector.add(new Asn1Integer(this.serialNumber));
    vector.add(this.algorithm);
    DerSequence sequence = new DerSequence(vector, 0);
    sequence.cachedLength = -1;
    return sequence;
  }
}
