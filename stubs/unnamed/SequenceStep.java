// Stand-in for the MatchResult::next step function of Regex.findAll's generateSequence.
package unnamed;

public final class SequenceStep implements kotlin.jvm.functions.Function1 {
    public static final SequenceStep INSTANCE = new SequenceStep();

    private SequenceStep() {
    }

    @Override
    public Object invoke(Object p) {
        return ((MatchResultWrapper) p).next();
    }
}
