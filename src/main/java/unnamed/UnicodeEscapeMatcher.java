package unnamed;

import java.util.Arrays;

public final class UnicodeEscapeMatcher extends FastCharMatcher {
    public final char value;

    public UnicodeEscapeMatcher(char c) {
        super(0);
        this.value = c;
    }

    @Override
    public final String toString() {
        char[] copyOf = Arrays.copyOf("\\u0000".toCharArray(), 6);
        char c = this.value;
        for (int i = 0; i < 4; i++) {
            copyOf[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        String escaped = String.copyValueOf(copyOf);
        return "CharMatcher.is('" + escaped + "')";
    }
}
