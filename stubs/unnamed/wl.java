// Stand-in for the outlined string concatenation a + b (obfuscated helper).
package unnamed;

public final class wl {
    private wl() {
    }

    public static String m(String a, String b) {
        return a + b;
    }
}
