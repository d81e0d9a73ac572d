/*
 * Pulls single values out of flat course objects with regular expressions rather than a JSON
 * parser, so the text around the objects need not be valid JSON. pattern finds where each object
 * begins; getString and getInt then read one key from that object's text, and sanitize strips HTML
 * from the result.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Field readers for the generic course-share format, where each course is a flat JSON-like object
 * {"courseName":..,"day":..,"startNode":..,"step":..,"startWeek":..,"endWeek":..,"type":..,
 * "teacher":..,"room":..} somewhere in the page text (ScheduleImporter, third attempt). pattern
 * finds each object by its "courseName" key.
 */
public final class CourseJsonParser {
    /**
     * Allows any whitespace between the key and the colon.
     */
    public static final Regex pattern = new Regex("\"courseName\"\\s*:");

    private CourseJsonParser() {
    }

    // The string value of key in objectText; a number is returned as its text; null, or an absent
    // key, gives null.
    public static String getString(String objectText, String key) {
        // Group 1 takes a quoted value and skips escaped quotes; group 2 takes a bare value up to
        // a comma, brace or whitespace. For "step":2, the result is the text 2. Only the first
        // occurrence of the key is read.
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))").matcher(objectText);
        if (!m.find()) {
            return null;
        }
        if (m.group(1) == null) {
            String raw = m.group(2);
            // A bare null literal maps to Java null; true and false come back as text.
            return raw.equals("null") ? null : raw;
        }
        return unescape(m.group(1));
    }

    // The integer value of key, quoted or not; absent or not a number gives null.
    public static Integer getInt(String objectText, String key) {
        // The optional quote lets "day":3 and "day":"3" both give 3; only the leading digits
        // count, so "3a" also gives 3.
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"?(-?\\d+)").matcher(objectText);
        if (!m.find()) {
            return null;
        }
        try {
            return Integer.valueOf(m.group(1));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Drops HTML tags and common entities, collapses whitespace and trims.
    public static String sanitize(String text) {
        // Tags become spaces so neighbouring words stay apart; &amp; is decoded last, so &amp;lt;
        // ends as the text &lt; and not as <.
        String s = text.replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
        return s.replaceAll("\\s+", " ").trim();
    }

    private static String unescape(String s) {
        if (s.indexOf('\\') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A trailing lone backslash has nothing to escape and is kept as it is.
            if (c != '\\' || i + 1 >= s.length()) {
                sb.append(c);
                continue;
            }
            char next = s.charAt(++i);
            switch (next) {
                case 'n':
                    sb.append('\n');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 'u':
                    // Needs four characters after the u: a backslash, u and the hex digits 0041
                    // decode to A; too few or non-hex characters fall through and keep the
                    // backslash and the u.
                    if (i + 4 < s.length()) {
                        try {
                            sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException e) {
                            // not a \\u escape: kept as written
                        }
                    }
                    sb.append('\\').append(next);
                    break;
                default:
                    // Any other escaped character stands for itself, so an escaped quote gives a
                    // quote and a doubled backslash gives one backslash.
                    sb.append(next);
                    break;
            }
        }
        return sb.toString();
    }
}
