// Stand-in for com.google.firebase.components.Qualified: a component type used as a lookup key.
package unnamed;

public final class QualifiedKey {
    public final Class type;

    public QualifiedKey(Class type) {
        this.type = type;
    }

    public static QualifiedKey of(Class type) {
        return new QualifiedKey(type);
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the type, whereas Firebase's Qualified also compares its qualifier
        // annotation.
        return o instanceof QualifiedKey && type.equals(((QualifiedKey) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
