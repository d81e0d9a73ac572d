/*
 * Adapts ASN.1 values to WrappedObject: null and existing instances pass through unchanged,
 * sequences and tagged objects are wrapped, and any other type is logged and yields null.
 */
package unnamed;

public final class WrappedObject extends ASN1Object implements Asn1Convertible {

    public ASN1Object wrapped;

    public WrappedObject() {
    }

    public WrappedObject(final Asn1Primitive wrapped) {
        this.wrapped = wrapped;
    }

    public static WrappedObject getInstance(final Asn1Value instance) {
        if (instance == null || instance instanceof WrappedObject) {
            return (WrappedObject) instance;
        }
        if (instance instanceof Asn1Sequence) {
            return new WrappedObject((Asn1Sequence) instance);
        }
        if (instance instanceof Asn1Tagged) {
            return new WrappedObject((Asn1Tagged) instance);
        }
        Logger2.error("unknown object in factory: " + instance.getClass().getName());
        return null;
    }

    @Override
    public final Asn1Primitive toAsn1Primitive() {
        // Needs wrapped to be set; the no-argument constructor leaves it null, and this call then
        // throws NullPointerException.
        return this.wrapped.toAsn1Primitive();
    }
}
