/*
 * Carries a key that was given two values and turns it into an IllegalArgumentException whose
 * message names the key with each value.
 */
package unnamed;

public final class DuplicateKeyError {
    public final Object key;
    public final Object existingValue;
    public final Object newValue;

    public DuplicateKeyError(Object key, Object existingValue, Object newValue) {
        this.key = key;
        this.existingValue = existingValue;
        this.newValue = newValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        Object obj = this.key;
        String valueOf = String.valueOf(obj);
        Object obj2 = this.existingValue;
        String valueOf2 = String.valueOf(obj2);
        String valueOf3 = String.valueOf(obj);
        String valueOf4 = String.valueOf(this.newValue);
        // Capacity is the four strings plus 39 literal characters (32 in the prefix, 5 in " and ",
        // 1 for each "="); key a with values 1 and 2 gives exactly 43.
        StringBuilder sb = new StringBuilder(valueOf.length() + valueOf2.length() + valueOf3.length() + valueOf4.length() + 39);
        sb.append("Multiple entries with same key: ");
        sb.append(valueOf);
        sb.append("=");
        sb.append(valueOf2);
        sb.append(" and ");
        sb.append(valueOf3);
        sb.append("=");
        sb.append(valueOf4);
        return new IllegalArgumentException(sb.toString());
    }
}
