// Stand-in for the seed of Regex.findAll's generateSequence: the first match of regex in input from startIndex.
package unnamed;

public final class SourceList {
    public final RegexHelper regex;
    public final CharSequence input;
    public final int startIndex;

    public SourceList(RegexHelper regex, CharSequence input, int startIndex) {
        this.regex = regex;
        this.input = input;
        this.startIndex = startIndex;
    }

    // Regex.find(input, startIndex)
    public MatchResultWrapper first() {
        return regex.find(input, startIndex);
    }
}
