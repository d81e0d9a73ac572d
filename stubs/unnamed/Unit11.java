// Stand-in for kotlin.Unit.
package unnamed;

public final class Unit11 {
    public static final Unit11 INSTANCE = new Unit11();

    private Unit11() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
