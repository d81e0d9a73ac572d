// Stand-in for kotlin.text.StringsKt.trim(CharSequence) (second copy of the helper).
package unnamed;

public final class StringUtil {
    private StringUtil() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringUtils.trim(text);
    }
}
