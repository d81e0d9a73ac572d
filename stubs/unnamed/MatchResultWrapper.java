// Stand-in for kotlin.text.MatcherMatchResult: one regex match (the matcher stays on it).
package unnamed;

import java.util.regex.Matcher;

public final class MatchResultWrapper {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResultWrapper(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public String getValue() {
        return matcher.group();
    }

    // MatchResult.next(): the following match; an empty match moves on by one character
    public MatchResultWrapper next() {
        int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        if (nextIndex > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        if (!nextMatcher.find(nextIndex)) {
            return null;
        }
        return new MatchResultWrapper(nextMatcher, input);
    }
}
