package unnamed;

public abstract class StringDefaults {
    /**
     * A shared Setting that uses ValueKind.STRING for both kind arguments.
     */
    public static final Setting defaultValue = new Setting(ValueKind.STRING, ValueKind.STRING, "");
}
