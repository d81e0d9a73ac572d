package unnamed;

public interface ValueConverter {
    /**
     * Turns a Request into a value whose type is left to implementers.
     */
    Object convert(Request value);
}
