/*
 * Header of four numeric fields; it can be copied from another header and packed into a fixed
 * 32-byte array.
 */
package unnamed;

public abstract class KeyHeader {
    public final int oid;
    public int version = 0;
    public long epoch = 0L;
    public int flags = 0;

    public KeyHeader(int oid) {
        this.oid = oid;
    }

    public KeyHeader(KeyHeader other) {
        this.oid = other.oid;
        this.epoch = other.epoch;
        this.version = other.version;
        this.flags = other.flags;
    }

    /**
     * The oid goes at offset 0, the epoch from 4, the version at 12 and the flags at 28; nothing
     * is written between the version and the flags, so that gap keeps its zero bytes.
     */
    public byte[] serialize() {
        byte[] bytes = new byte[32];
        BytePacker.putInt(bytes, this.oid, 0);
        BytePacker.putLong(4, this.epoch, bytes);
        BytePacker.putInt(bytes, this.version, 12);
        BytePacker.putInt(bytes, this.flags, 28);
        return bytes;
    }
}
