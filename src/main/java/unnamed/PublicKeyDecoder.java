/*
 * Turns a decoded public-key info structure into a key object by looking up its algorithm
 * identifier in a static table. Each identifier maps to an AlgorithmHandler whose kind, 0 through
 * 20, selects one branch in createPublicKey. Most branches unwrap the bit-string content as an
 * octet string, fetch a parameter set for the same identifier from an AlgorithmRegistry table, and
 * pass both to a key constructor. Others read an int at offset 0 and drop the first four bytes,
 * check a length or a tag byte, or parse a sequence. An identifier absent from the table is
 * reported through AppUtils.unsupported and yields null.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public abstract class PublicKeyDecoder {
    /**
     * Static table from algorithm identifier to handler, filled once in the static initializer
     * below; createPublicKey only reads it. Several identifiers share a kind, for example all ten
     * octet identifiers map to kind 1. Since it is a plain HashMap, a later put with an equal key
     * would replace the earlier handler.
     */
    public static final HashMap ALGORITHM_HANDLERS = new HashMap();

    static {
        // These two ObjectIdentifiers entries use kind 13, the branch that checks key length
        // against a security category.
        ALGORITHM_HANDLERS.put(ObjectIdentifiers.seventhOid, new AlgorithmHandler(13));
        ALGORITHM_HANDLERS.put(ObjectIdentifiers.eighthOid, new AlgorithmHandler(13));
        ALGORITHM_HANDLERS.put(ObjectIdentifiers.thirdOid, new AlgorithmHandler(17));
        ALGORITHM_HANDLERS.put(ObjectIdentifiers.fourthOid, new AlgorithmHandler(9));
        ALGORITHM_HANDLERS.put(ObjectIdentifiers.fifthOid, new AlgorithmHandler(19));
        ALGORITHM_HANDLERS.put(ObjectIdentifiers.sixthOid, new AlgorithmHandler(20));
        // The two curve identifiers reuse kinds 19 and 20, the same branches as fifthOid and
        // sixthOid above.
        ALGORITHM_HANDLERS.put(EccOids.curveOidOne, new AlgorithmHandler(19));
        ALGORITHM_HANDLERS.put(EccOids.curveOidTwo, new AlgorithmHandler(20));
        ALGORITHM_HANDLERS.put(KeyOids.keyFactoryOid, new AlgorithmHandler(7));
        ALGORITHM_HANDLERS.put(ObjectIdentifiers.secondOid, new AlgorithmHandler(8));
        // All five scheme identifiers take kind 18, which reads an int scheme id from the start of
        // the key bytes.
        ALGORITHM_HANDLERS.put(SignatureOids.firstSchemeOid, new AlgorithmHandler(18));
        ALGORITHM_HANDLERS.put(SignatureOids.secondSchemeOid, new AlgorithmHandler(18));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdSchemeOid, new AlgorithmHandler(18));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthSchemeOid, new AlgorithmHandler(18));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthSchemeOid, new AlgorithmHandler(18));
        ALGORITHM_HANDLERS.put(SignatureOids.firstOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.secondOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.seventhOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.eighthOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.ninthOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.tenthOctetOid, new AlgorithmHandler(1));
        ALGORITHM_HANDLERS.put(SignatureOids.firstFilledOid, new AlgorithmHandler(4));
        ALGORITHM_HANDLERS.put(SignatureOids.secondFilledOid, new AlgorithmHandler(4));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdFilledOid, new AlgorithmHandler(4));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthFilledOid, new AlgorithmHandler(4));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthFilledOid, new AlgorithmHandler(4));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthFilledOid, new AlgorithmHandler(4));
        ALGORITHM_HANDLERS.put(SignatureOids.firstWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.secondWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.seventhWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.eighthWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.ninthWrappedOid, new AlgorithmHandler(14));
        ALGORITHM_HANDLERS.put(SignatureOids.firstEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.secondEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.seventhEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.eighthEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.ninthEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.tenthEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.eleventhEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.twelfthEnkemOid, new AlgorithmHandler(12));
        ALGORITHM_HANDLERS.put(SignatureOids.firstPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.secondPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.seventhPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.eighthPackedOid, new AlgorithmHandler(15));
        ALGORITHM_HANDLERS.put(SignatureOids.firstCompactOid, new AlgorithmHandler(11));
        ALGORITHM_HANDLERS.put(SignatureOids.secondCompactOid, new AlgorithmHandler(11));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdCompactOid, new AlgorithmHandler(11));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthCompactOid, new AlgorithmHandler(11));
        // Kind 3 entries go through the branch that checks a leading tag byte against the
        // parameter set.
        ALGORITHM_HANDLERS.put(SignatureOids.firstFalconOid, new AlgorithmHandler(3));
        ALGORITHM_HANDLERS.put(SignatureOids.secondFalconOid, new AlgorithmHandler(3));
        ALGORITHM_HANDLERS.put(SignatureOids.firstPairedOid, new AlgorithmHandler(6));
        ALGORITHM_HANDLERS.put(SignatureOids.secondPairedOid, new AlgorithmHandler(6));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdPairedOid, new AlgorithmHandler(6));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthPairedOid, new AlgorithmHandler(6));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthPairedOid, new AlgorithmHandler(6));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthPairedOid, new AlgorithmHandler(6));
        ALGORITHM_HANDLERS.put(SignatureOids.firstStatefulOid, new AlgorithmHandler(10));
        ALGORITHM_HANDLERS.put(SignatureOids.secondStatefulOid, new AlgorithmHandler(10));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdStatefulOid, new AlgorithmHandler(10));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthStatefulOid, new AlgorithmHandler(10));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthStatefulOid, new AlgorithmHandler(10));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthStatefulOid, new AlgorithmHandler(10));
        ALGORITHM_HANDLERS.put(SignatureOids.firstBikeOid, new AlgorithmHandler(16));
        ALGORITHM_HANDLERS.put(SignatureOids.secondBikeOid, new AlgorithmHandler(16));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdBikeOid, new AlgorithmHandler(16));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthBikeOid, new AlgorithmHandler(16));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthBikeOid, new AlgorithmHandler(16));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthBikeOid, new AlgorithmHandler(16));
        ALGORITHM_HANDLERS.put(SignatureOids.firstSplitOid, new AlgorithmHandler(2));
        ALGORITHM_HANDLERS.put(SignatureOids.secondSplitOid, new AlgorithmHandler(2));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdSplitOid, new AlgorithmHandler(2));
        ALGORITHM_HANDLERS.put(SignatureOids.fourthSplitOid, new AlgorithmHandler(2));
        ALGORITHM_HANDLERS.put(SignatureOids.fifthSplitOid, new AlgorithmHandler(2));
        ALGORITHM_HANDLERS.put(SignatureOids.sixthSplitOid, new AlgorithmHandler(2));
        // Kinds 0 and 5 both set keyBytes on a key built from parameters alone, differing only in
        // the registry table and key class.
        ALGORITHM_HANDLERS.put(SignatureOids.firstAssignedOid, new AlgorithmHandler(0));
        ALGORITHM_HANDLERS.put(SignatureOids.secondAssignedOid, new AlgorithmHandler(0));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdAssignedOid, new AlgorithmHandler(0));
        ALGORITHM_HANDLERS.put(SignatureOids.firstLoadedOid, new AlgorithmHandler(5));
        ALGORITHM_HANDLERS.put(SignatureOids.secondLoadedOid, new AlgorithmHandler(5));
        ALGORITHM_HANDLERS.put(SignatureOids.thirdLoadedOid, new AlgorithmHandler(5));
    }

    /**
     * Dispatches on the handler kind registered for keyInfo.algorithm.identifier. The parameter
     * tables each branch consults are keyed by that same identifier, so a branch's table must hold
     * an entry for every identifier mapped to its kind. Branches that run a tag, category or
     * length check log through ErrorLogger.error and return null when it fails.
     */
    public static LookupSubtable createPublicKey(KeyInfoSequence keyInfo) throws IOException {
        PairSequence algorithm = keyInfo.algorithm;
        AlgorithmHandler handler = (AlgorithmHandler)ALGORITHM_HANDLERS.get(algorithm.identifier);

        if (handler != null) {
            switch (handler.kind) {
                // Kind 0 builds the key from its parameter set first and then assigns the
                // octet-string content to keyBytes, rather than passing it to the constructor.
                case 0: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    KeyParameterSet params = (KeyParameterSet)AlgorithmRegistry.KEY_PARAMETER_SETS.get(oid);
                    AssignedPublicKey publicKey = new AssignedPublicKey(params);

                    publicKey.keyBytes = InsetsCallbackBase.copy(encoded);

                    return publicKey;
                }
                // Kind 1 unwraps through OctetStrings instead of Asn1OctetString and passes the
                // array through InsetsCallbackBase.copy before the constructor receives it.
                case 1: {
                    byte[] encoded = InsetsCallbackBase.copy(OctetStrings.getInstance(keyInfo.getBitPrimitive()).bytes);
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    OctetParameterSet params = (OctetParameterSet)AlgorithmRegistry.OCTET_PARAMETER_SETS.get(oid);

                    return new OctetPublicKey(params, encoded);
                }
                // Kind 2 accepts two layouts: a sequence whose first two elements are octet
                // strings, giving the two-array constructor, or a single octet string, giving the
                // one-array form. Elements past index 1 are not read.
                case 2: {
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    KeyParams params = (KeyParams)AlgorithmRegistry.SPLIT_KEY_PARAMS.get(oid);
                    Asn1Primitive primitive = keyInfo.getBitPrimitive();

                    if (primitive instanceof Asn1Sequence) {
                        Asn1Sequence pair = Asn1Sequence.getInstance(primitive);

                        return new SplitPublicKey(params,
                            Asn1OctetString.getInstance(pair.getObjectAt(0)).bytes,
                            Asn1OctetString.getInstance(pair.getObjectAt(1)).bytes);
                    } else {
                        return new SplitPublicKey(params, Asn1OctetString.getInstance(primitive).bytes);
                    }
                }
                // Kind 3 also accepts two layouts. A sequence contributes only its first octet
                // string, taken as is; a bare octet string must start with a byte equal to the low
                // eight bits of params.pubKeySize, and that byte is dropped.
                case 3: {
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    SignatureParameterSet params = (SignatureParameterSet)AlgorithmRegistry.SIGNATURE_PARAMETER_SETS.get(oid);
                    Asn1Primitive primitive = keyInfo.getBitPrimitive();

                    if (primitive instanceof Asn1Sequence) {
                        Asn1Sequence sequence = Asn1Sequence.getInstance(primitive);

                        return new FalconPublicKey(params, Asn1OctetString.getInstance(sequence.getObjectAt(0)).bytes);
                    } else {
                        byte[] encoded = Asn1OctetString.getInstance(primitive).bytes;

                        // the first byte is a tag that has to match the parameter set
                        if (encoded[0] == (byte) params.pubKeySize) {
                            // For example a 9-byte array whose first byte matches keeps bytes 1 to
                            // 8, an 8-byte key.
                            return new FalconPublicKey(params, InsetsCallbackBase.copyRange(encoded, 1, encoded.length));
                        } else {
                            // A mismatched first byte is logged and the method returns null rather
                            // than throwing.
                            ErrorLogger.error("byte[] enc of Falcon h value not tagged correctly");

                            return null;
                        }
                    }
                }
                // Kind 4 follows kind 0, with the filled-key table and key class.
                case 4: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    FilledKeyParameterSet params = (FilledKeyParameterSet)AlgorithmRegistry.FILLED_KEY_PARAMETER_SETS.get(oid);
                    FilledPublicKey publicKey = new FilledPublicKey(params);

                    publicKey.keyBytes = InsetsCallbackBase.copy(encoded);

                    return publicKey;
                }
                // Kind 5 follows kind 0, with the loaded-key table and key class.
                case 5: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    LoadedKeyParams params = (LoadedKeyParams)AlgorithmRegistry.LOADED_KEY_PARAMS.get(oid);
                    LoadedPublicKey publicKey = new LoadedPublicKey(params);

                    publicKey.keyBytes = InsetsCallbackBase.copy(encoded);

                    return publicKey;
                }
                // Kind 6 uses the same one-or-two octet-string layouts as kind 2, with the
                // signature-key parameter table.
                case 6: {
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    SignatureKeyParameterSet params = (SignatureKeyParameterSet)AlgorithmRegistry.SIGNATURE_KEY_PARAMETER_SETS.get(oid);
                    Asn1Primitive primitive = keyInfo.getBitPrimitive();

                    if (primitive instanceof Asn1Sequence) {
                        Asn1Sequence pair = Asn1Sequence.getInstance(primitive);

                        return new PairedPublicKey(params, Asn1OctetString.getInstance(pair.getObjectAt(0)).bytes,
                            Asn1OctetString.getInstance(pair.getObjectAt(1)).bytes);
                    } else {
                        return new PairedPublicKey(params, Asn1OctetString.getInstance(primitive).bytes);
                    }
                }
                // Kind 7 consults no parameter table. When the int BytePacker.readInt reads at
                // offset 0 equals 1, the bytes after the first four go to LongKeyFactory.
                case 7: {
                    byte[] publicKey = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;

                    if (BytePacker.readInt(0, publicKey) == 1) {
                        return LongKeyFactory.create(InsetsCallbackBase.copyRange(publicKey, 4, publicKey.length));
                    } else {
                        // Otherwise only an array of exactly 64 bytes loses its first four,
                        // leaving 60 for ShortKeyFactory; any other length, say 32, is passed
                        // whole.
                        byte[] keyData = publicKey.length == 64 ? InsetsCallbackBase.copyRange(publicKey, 4, publicKey.length) : publicKey;
                        return ShortKeyFactory.create(keyData);
                    }
                }
                // Kind 8 parses the bit primitive as a sequence into CurveInfo and builds the key
                // from its version, kdfVersion and encoding type, plus the name
                // AlgorithmRegistry.lookupName gives for the kdf type identifier.
                case 8: {
                    Asn1Primitive primitive = keyInfo.getBitPrimitive();
                    CurveInfo curveInfo = null;

                    if (primitive != null) {
                        Asn1Sequence sequence = Asn1Sequence.getInstance(primitive);
                        curveInfo = new CurveInfo(sequence);
                    }

                    int version = curveInfo.version;
                    int kdfVersion = curveInfo.kdfVersion;
                    CurveEncoding encType = curveInfo.encType;
                    String text = AlgorithmRegistry.lookupName(curveInfo.kdfType.identifier);

                    return new CurvePublicKey(version, kdfVersion, encType, text);
                }
                // Kind 9 takes the raw bit-string bytes with no ASN.1 parsing and no parameter
                // set.
                case 9: {
                    byte[] enc = keyInfo.bitString.getBytes();

                    return new RawPublicKey(enc);
                }
                // Kinds 10, 11, 12, 15 and 16 share one shape: the octet-string content and the
                // parameter set from that kind's own table go straight to the key constructor.
                case 10: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    StatefulKeyParameterSet params = (StatefulKeyParameterSet)AlgorithmRegistry.STATEFUL_KEY_PARAMETER_SETS.get(oid);

                    return new StatefulPublicKey(params, encoded);
                }
                // Same shape as kind 10, using the compact parameter table.
                case 11: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    CompactParameterSet params = (CompactParameterSet)AlgorithmRegistry.COMPACT_PARAMETER_SETS.get(oid);

                    return new CompactPublicKey(params, encoded);
                }
                // Same shape as kind 10, using the enkem parameter table.
                case 12: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    EnkemKeyParameterSet params = (EnkemKeyParameterSet)AlgorithmRegistry.ENKEM_KEY_PARAMETER_SETS.get(oid);

                    return new EnkemPublicKey(params, encoded);
                }
                // Kind 13 validates the key length by security category. The category comes from
                // SECURITY_CATEGORIES and the key bytes from getOctets on the bit string, not from
                // a parsed primitive.
                case 13: {
                    PairSequence algorithmId = keyInfo.algorithm;
                    // If the lookup gives null for this identifier, unboxing it to int throws
                    // NullPointerException.
                    int category = (Integer)AlgorithmRegistry.SECURITY_CATEGORIES.get(algorithmId.identifier);
                    byte[] pk = keyInfo.bitString.getOctets();
                    SecurityKey key = new SecurityKey();
                    int expectedLength;

                    // Only categories 5 and 6 are accepted; any other value is logged together
                    // with its number and the method returns null.
                    switch (category) {
                        case 5:
                            expectedLength = 14880;
                            break;
                        case 6:
                            expectedLength = 38432;
                            break;
                        default:
                            ErrorLogger.error(Strings.describe(category, "unknown security category: "));

                            return null;
                    }

                    // The length must match exactly: a category 6 key of 14880 bytes, the category
                    // 5 size, is rejected and null is returned.
                    if (pk.length != expectedLength) {
                        ErrorLogger.error("invalid key size for security category");

                        return null;
                    } else {
                        // On success the key records its category and the array returned by
                        // InsetsCallbackBase.copy.
                        key.category = category;
                        key.value = InsetsCallbackBase.copy(pk);

                        return key;
                    }
                }
                // Kind 14 requires the bit primitive to be a sequence and reads only its first
                // element as the key octets.
                case 14: {
                    byte[] encoded = Asn1OctetString.getInstance(Asn1Sequence.getInstance(keyInfo.getBitPrimitive()).getObjectAt(0)).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    WrappedParameterSet params = (WrappedParameterSet)AlgorithmRegistry.WRAPPED_PARAMETER_SETS.get(oid);

                    return new WrappedPublicKey(params, encoded);
                }
                // Same shape as kind 10, using the packed parameter table.
                case 15: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    PackedParameterSet params = (PackedParameterSet)AlgorithmRegistry.PACKED_PARAMETER_SETS.get(oid);

                    return new PackedPublicKey(params, encoded);
                }
                // Same shape as kind 10, using the BIKE_PARAMS table.
                case 16: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    PublicKeyData oid = keyInfo.algorithm.identifier;
                    BikeParams params = (BikeParams)AlgorithmRegistry.BIKE_PARAMS.get(oid);

                    return new BikePublicKey(params, encoded);
                }
                // Kind 17 takes the raw bit-string bytes and a label resolved from the algorithm's
                // extra field through NameDecoder, with no parameter table.
                case 17: {
                    byte[] verification = keyInfo.bitString.getBytes();
                    String name = AlgorithmRegistry.lookupLabel(NameDecoder.getInstance(keyInfo.algorithm.extra));

                    return new PrivateKeyData(verification, name);
                }
                // Kind 18 reads an int at offset 0 as the scheme id, boxes it to look up
                // SchemeInfo.LOOKUP, and keeps the bytes from index 4 on as key data; a 36-byte
                // array leaves 32 bytes.
                case 18: {
                    byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                    Integer schemeId = BytePacker.readInt(0, encoded);
                    SchemeInfo schemeInfo = (SchemeInfo)SchemeInfo.LOOKUP.get(schemeId);
                    byte[] keyData = InsetsCallbackBase.copyRange(encoded, 4, encoded.length);

                    return new EncodedPublicKey(schemeInfo, keyData);
                }
                // Kind 19 has two encodings. When the algorithm's extra field yields a
                // VersionedSequence, its serial number and resolved digest form the parameters,
                // and the two key arrays come from SignatureParams parsed out of the bit
                // primitive.
                case 19: {
                    VersionedSequence versioned = VersionedSequence.getInstance(keyInfo.algorithm.extra);

                    if (versioned != null) {
                        PublicKeyData digestOid = versioned.algorithm.identifier;
                        Asn1Primitive primitive = keyInfo.getBitPrimitive();
                        SignatureParams signatureParams = null;

                        if (primitive != null) {
                            Asn1Sequence sequence = Asn1Sequence.getInstance(primitive);
                            signatureParams = new SignatureParams(sequence);
                        }
                        Object paramsTable = VersionedParams.BY_ID;
                        int serialNumber = versioned.serialNumber;
                        DigestSpec digest = AlgorithmRegistry.resolve(digestOid);
                        VersionedParams params = new VersionedParams(serialNumber, digest);
                        // KeyBuilder is created with 12 in both kind 19 encodings and with 11 in
                        // both default-branch encodings.
                        KeyBuilder builder = new KeyBuilder(12, params);
                        builder.first = ByteArrays.copyOf(InsetsCallbackBase.copy(signatureParams.first));
                        builder.second = ByteArrays.copyOf(InsetsCallbackBase.copy(signatureParams.second));

                        return new VersionedPublicKey(builder);
                    } else {
                        // Without that structure, the parameters are looked up by the int at
                        // offset 0 of the octet content, and the whole content, leading id bytes
                        // included, goes into builder.encoded.
                        byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                        int paramsId = BytePacker.readInt(0, encoded);
                        VersionedParams params = (VersionedParams)VersionedParams.BY_ID.get(paramsId);
                        KeyBuilder builder = new KeyBuilder(12, params);
                        builder.encoded = ByteArrays.copyOf(encoded);

                        return new VersionedPublicKey(builder);
                    }
                }
                // Kind 20, and any other kind, follows the same two-encoding pattern as kind 19
                // but with LayeredSequence, whose height and layer count plus the resolved digest
                // form LayeredParams.
                default: {
                    LayeredSequence layered = LayeredSequence.getInstance(keyInfo.algorithm.extra);

                    if (layered != null) {
                        PublicKeyData digestOid = layered.algorithm.identifier;
                        Asn1Primitive primitive = keyInfo.getBitPrimitive();
                        SignatureParams signatureParams = null;

                        if (primitive != null) {
                            Asn1Sequence sequence = Asn1Sequence.getInstance(primitive);
                            signatureParams = new SignatureParams(sequence);
                        }
                        Object paramsTable = LayeredParams.BY_ID;
                        int height = layered.height;
                        int layers = layered.layers;
                        DigestSpec digest = AlgorithmRegistry.resolve(digestOid);
                        LayeredParams params = new LayeredParams(height, layers, digest);
                        KeyBuilder builder = new KeyBuilder(11, params);
                        builder.first = ByteArrays.copyOf(InsetsCallbackBase.copy(signatureParams.first));
                        builder.second = ByteArrays.copyOf(InsetsCallbackBase.copy(signatureParams.second));

                        return new LayeredPublicKey(builder);
                    } else {
                        // Unlike kind 18, this fallback keeps the leading id bytes in the stored
                        // encoding instead of stripping them.
                        byte[] encoded = Asn1OctetString.getInstance(keyInfo.getBitPrimitive()).bytes;
                        int paramsId = BytePacker.readInt(0, encoded);
                        LayeredParams params = (LayeredParams)LayeredParams.BY_ID.get(paramsId);
                        KeyBuilder builder = new KeyBuilder(11, params);
                        builder.encoded = ByteArrays.copyOf(encoded);

                        return new LayeredPublicKey(builder);
                    }
                }
            }
        } else {
            // Unrecognised identifiers are reported through AppUtils.unsupported and null is
            // returned, so callers must handle a null key.
            AppUtils.unsupported(algorithm.identifier, "algorithm identifier in public key not recognised: ");

            return null;
        }
    }
}
