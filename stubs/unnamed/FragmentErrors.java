// Stand-in for the fragment library's error helper: reports a misuse of a fragment by throwing
// IllegalStateException with the message followed by the fragment.
package unnamed;

public final class FragmentErrors {
    public static void report(Fragment fragment, String message) {
        throw new IllegalStateException(message + fragment);
    }
}
