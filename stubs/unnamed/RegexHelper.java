// Stand-in for kotlin.text.Regex (find / findAll).
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexHelper {
    public final Pattern nativePattern;

    public RegexHelper(String pattern) {
        this(Pattern.compile(pattern));
    }

    public RegexHelper(Pattern pattern) {
        this.nativePattern = pattern;
    }

    // Regex.find(input, startIndex): the first match at or after startIndex, or null
    public MatchResultWrapper find(CharSequence input, int startIndex) {
        Matcher matcher = nativePattern.matcher(input);
        if (!matcher.find(startIndex)) {
            return null;
        }
        return new MatchResultWrapper(matcher, input);
    }

    // Regex.findAll(input): a lazy sequence of successive matches
    public static SwitchIterable findAll(RegexHelper regex, CharSequence input) {
        return new SwitchIterable(new SourceList(regex, input, 0));
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
