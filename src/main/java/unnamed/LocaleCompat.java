/*
 * Converts locale lists between Configuration and AppLocales through language-tag strings, and
 * installs them as the process default or on a configuration.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {

    public static AppLocales toAppLocales(Configuration config) {
        return AppLocales.forLanguageTags(config.getLocales().toLanguageTags());
    }

    public static void applyLocales(Configuration prev, Configuration curr, Configuration dest) {
        LocaleList prevLocales = prev.getLocales();
        LocaleList currLocales = curr.getLocales();
        // dest changes only when the two lists differ; it then takes both the list and the primary
        // locale field from curr.
        if (!prevLocales.equals(currLocales)) {
            dest.setLocales(currLocales);
            dest.locale = curr.locale;
        }
    }

    public static void setDefaultAppLocales(AppLocales locales) {
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.delegate.localeList.toLanguageTags()));
    }

    public static void setConfigurationLocales(Configuration config, AppLocales locales) {
        config.setLocales(LocaleList.forLanguageTags(locales.delegate.localeList.toLanguageTags()));
    }
}
