// Stand-in for kotlin.text.StringsKt helpers (isBlank, trim, contains, replace, split, startsWith, indexOf, toIntOrNull).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    // Kotlin's Char.isWhitespace
    static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    // CharSequence.isBlank; a null value counts as blank (isNullOrBlank)
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // CharSequence.trim()
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            int index = !startFound ? start : end;
            boolean match = isWhitespace(text.charAt(index));
            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!match) {
                    break;
                }
                end--;
            }
        }
        return text.subSequence(start, end + 1);
    }

    static boolean regionMatches(CharSequence a, int aOffset, CharSequence b, int bOffset, int length, boolean ignoreCase) {
        if (bOffset < 0 || aOffset < 0 || aOffset > a.length() - length || bOffset > b.length() - length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c1 = a.charAt(aOffset + i);
            char c2 = b.charAt(bOffset + i);
            if (c1 == c2) {
                continue;
            }
            if (!ignoreCase) {
                return false;
            }
            char u1 = Character.toUpperCase(c1);
            char u2 = Character.toUpperCase(c2);
            if (u1 != u2 && Character.toLowerCase(u1) != Character.toLowerCase(u2)) {
                return false;
            }
        }
        return true;
    }

    static int indexOf(CharSequence text, CharSequence other, int startIndex, boolean ignoreCase) {
        if (!ignoreCase && text instanceof String && other instanceof String) {
            return ((String) text).indexOf((String) other, startIndex);
        }
        int from = Math.max(startIndex, 0);
        for (int i = from; i <= text.length() - other.length(); i++) {
            if (regionMatches(other, 0, text, i, other.length(), ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    // CharSequence.contains(other, ignoreCase)
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other, 0, ignoreCase) >= 0;
    }

    // String.startsWith(prefix, ignoreCase)
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    // String.replace(oldValue, newValue) (ignoreCase = false)
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    // CharSequence.lastIndexOf(char, startIndex) ($default mask 4: ignoreCase = false): searches
    // backwards from startIndex (ScheduleImporter: the '{' that opens the matched object)
    public static int findChar(CharSequence text, char c, int startIndex, int mask) {
        return text.toString().lastIndexOf(c, startIndex);
    }

    // CharSequence.indexOf(char, startIndex) ($default mask 4: ignoreCase = false)
    public static int findCharFrom(CharSequence text, char c, int startIndex, int mask) {
        return text.toString().indexOf(c, startIndex);
    }

    // CharSequence.split(vararg delimiters): every piece is kept, empty ones included
    public static List<String> split(CharSequence text, String[] delimiters) {
        ArrayList<String> result = new ArrayList<>(10);
        int current = 0;
        while (true) {
            int found = -1;
            String foundDelimiter = null;
            for (String delimiter : delimiters) {
                int index = indexOf(text, delimiter, current, false);
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    foundDelimiter = delimiter;
                }
            }
            if (found < 0) {
                break;
            }
            result.add(text.subSequence(current, found).toString());
            current = found + foundDelimiter.length();
            if (foundDelimiter.length() == 0) {
                // an empty delimiter would not advance; Kotlin stops matching past the end
                if (current >= text.length()) {
                    break;
                }
            }
        }
        result.add(text.subSequence(current, text.length()).toString());
        return result;
    }

    // String.toIntOrNull()
    public static Integer parseInt(String text) {
        if (text == null) {
            return null;
        }
        int length = text.length();
        if (length == 0) {
            return null;
        }
        int start;
        boolean negative;
        int limit;
        char first = text.charAt(0);
        if (first < '0') {
            if (length == 1) {
                return null;
            }
            start = 1;
            if (first == '-') {
                negative = true;
                limit = Integer.MIN_VALUE;
            } else if (first == '+') {
                negative = false;
                limit = -Integer.MAX_VALUE;
            } else {
                return null;
            }
        } else {
            start = 0;
            negative = false;
            limit = -Integer.MAX_VALUE;
        }
        int limitForMaxRadix = -Integer.MAX_VALUE / 36;
        int limitBeforeMul = limitForMaxRadix;
        int result = 0;
        for (int i = start; i < length; i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul == limitForMaxRadix) {
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            result *= 10;
            if (result < limit + digit) {
                return null;
            }
            result -= digit;
        }
        return negative ? result : -result;
    }
}
