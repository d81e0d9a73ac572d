/*
 * A Setting holding a double in a volatile field, so reads and writes are seen across threads
 * without locking.
 */
package unnamed;

public final class DoubleSetting extends Setting {
    public volatile double doubleValue;

    public DoubleSetting(String str, SettingStore store) {
        super(str, store);
    }

    @Override // unnamed.Setting
    public final Object defaultValue() {
        return Double.valueOf(-3.0d);
    }

    @Override // unnamed.Setting
    public final Object parse(String str) {
        // Throws NumberFormatException for text that is not a number; exponent forms such as "1e3"
        // parse to 1000.0.
        return Double.valueOf(Double.parseDouble(str));
    }

    @Override // unnamed.Setting
    public final Object cast(Object obj) {
        return (Double) obj;
    }

    @Override // unnamed.Setting
    public final Object getValue() {
        return Double.valueOf(doubleValue);
    }

    @Override // unnamed.Setting
    public final void setValue(Object value) {
        // A null value throws NullPointerException when unboxed.
        doubleValue = ((Double) value).doubleValue();
    }
}
