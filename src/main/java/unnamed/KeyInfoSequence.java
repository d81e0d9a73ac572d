/*
 * Models a two-element ASN.1 sequence: an algorithm entry followed by a bit string of key bytes.
 * The bytes can be given raw or taken from the DER encoding of another object. The sequence can be
 * parsed from a generic sequence, re-encoded in the same order, or have its bit string decoded
 * back into a primitive.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public final class KeyInfoSequence
  extends ASN1Object
{
  public PairSequence algorithm;
  public BitStringValue bitString;
  
  public KeyInfoSequence(PairSequence keyType, byte[] publicKey)
  {
    this.bitString = new BitStringValue(0, publicKey);
    this.algorithm = keyType;
  }
  
  public KeyInfoSequence(PairSequence keyType, ASN1Object publicKey)
    throws IOException
  {
    // Encodes publicKey into bytes before wrapping them; encoding failures surface as IOException.
    this.bitString = new BitStringValue(0, publicKey.toASN1Primitive().getEncoded());
    this.algorithm = keyType;
  }
  
  /**
   * Returns the same object if it is already a KeyInfoSequence and null for null. Otherwise it
   * parses a sequence of exactly two elements. Any other size, for example 3, logs a warning and
   * returns null.
   */
  public static KeyInfoSequence getInstance(Object o)
  {
    if ((o instanceof KeyInfoSequence)) {
      return (KeyInfoSequence)o;
    }
    if (o != null)
    {
      ASN1Sequence seq = ASN1Sequence.getInstance(o);
      
      KeyInfoSequence key = new KeyInfoSequence();
      if (seq.size() == 2)
      {
        Enumeration e = seq.getObjects();
        
        key.algorithm = PairSequence.parse(e.nextElement());
        key.bitString = BitStringValue.getInstance(e.nextElement());
        
        return key;
      }
        Logger2.warn(seq.size(), "Bad sequence size: ");
    }
    return null;
  }
  
  @Override
  public final Asn1Primitive toASN1Primitive()
  {
    // Order must stay algorithm then bitString, because getInstance reads the elements in that
    // order.
    Asn1Builder dev = new Asn1Builder(2);
    dev.add(this.algorithm);
    dev.add(this.bitString);
    
    DerSequence seq = new DerSequence(dev, 0);
    seq.cachedLength = -1;
    return seq;
  }
  
  public final Asn1Primitive getBitPrimitive()
          throws IOException
  {
    // Decodes the bit string's bytes as a standalone primitive; malformed bytes throw IOException.
    return Asn1Primitive.fromBytes(this.bitString.getBytes());
  }
  
  public KeyInfoSequence() {}
}
