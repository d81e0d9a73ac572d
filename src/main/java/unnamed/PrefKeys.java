/*
 * Static holder for four preference key strings, copied from NamedKeys and ExtraKeys constants
 * when the class initializes.
 */
package unnamed;

public abstract class PrefKeys {

    public static final String keyPrimary = NamedKeys.PRIMARY.key;

    public static final String keyLegacy = ExtraKeys.LEGACY.key;

    public static final String keySecondary = ExtraKeys.SECONDARY.key;

    public static final String keyTertiary = ExtraKeys.TERTIARY.key;
}
