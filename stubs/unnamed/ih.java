// Stand-in for kotlin.text.Charsets.UTF_8 (obfuscated holder).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ih {
    public static final Charset a = StandardCharsets.UTF_8;

    private ih() {
    }
}
