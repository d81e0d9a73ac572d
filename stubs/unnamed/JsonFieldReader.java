// Stand-in for the JSON field reader ScheduleImporter applies to one flat JSON object text.
// A missing or null field reads as "", so the field is still written when the course is stored.
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static String readField(String objectText, String key) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(?:\"((?:\\\\.|[^\"\\\\])*)\"|([^,}\\s]+))").matcher(objectText);
        if (!matcher.find()) {
            return "";
        }
        String quoted = matcher.group(1);
        if (quoted != null) {
            return unescape(quoted);
        }
        String bare = matcher.group(2);
        return "null".equals(bare) ? "" : bare;
    }

    // JSON string escapes
    private static String unescape(String text) {
        if (text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 >= text.length()) {
                sb.append(c);
                continue;
            }
            char e = text.charAt(++i);
            switch (e) {
                case 'n':
                    sb.append('\n');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 'b':
                    sb.append('\b');
                    break;
                case 'f':
                    sb.append('\f');
                    break;
                case 'u':
                    if (i + 4 < text.length()) {
                        try {
                            sb.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    sb.append(e);
                    break;
                default:
                    sb.append(e);
            }
        }
        return sb.toString();
    }
}
