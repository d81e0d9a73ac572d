package unnamed;

public final class EncodedPublicKey extends ByteStringBase
{
    /**
     * X and Y coordinates of the public key point.
     */
    public final EcPoint coordinates;

    /**
     * Create a new {@link EncodedPublicKey} class instance.
     *
     * @param params Cryptographic system parameters.
     * @param encoded Public key, consisting of the X and Y coordinates, each as long as the field size
     *            of the parameters' curve.
     */
    public EncodedPublicKey(CurveParameters params, byte[] encoded)
    {
        super(params);

        final int pointSize = params.curve.getFieldSize();

        // Input must be exactly X followed by Y, each getFieldSize() bytes, with no prefix byte.
        // For example, a field size of 32 needs 64 bytes.
        if (encoded.length != pointSize * 2) {
            Logger2.doThrow("public key encoding does not match parameters");
            // Ends the branch even if doThrow returns, so the final field coordinates is never
            // left unassigned.
            throw null;
        }
        // Separate coordinates of public key point.
        byte[] x = ByteArrayUtils.slice(encoded, 0, pointSize);

        byte[] y = ByteArrayUtils.slice(encoded, pointSize, pointSize * 2);

        coordinates = new EcPoint(x, y);
    }

    public final byte[] getEncoded()
    {
        // Format of public key:
        // |  TYPE ID  |  X  |  Y  |
        // |  4 bytes  |     |     |
        CurveParameters params = (CurveParameters) this.params;
        // Unboxing throws NullPointerException if these parameters have no entry in TYPE_IDS.
        int typeId = (Integer) CurveParameters.TYPE_IDS.get(params);

        byte[] header = new byte[4];
        BytePacker.writeInt(header, typeId, 0);

        return ByteArrayUtils.concat(header,
                coordinates.x,
                coordinates.y);
    }
}
