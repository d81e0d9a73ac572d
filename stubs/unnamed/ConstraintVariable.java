// Stand-in for a constraint-solver variable (ordered by id in SwitchComparator mode 6).
package unnamed;

public final class ConstraintVariable {
    public int id;
}
