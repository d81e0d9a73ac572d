// Stand-in for com.google.firebase.components.ComponentContainer: looks up registered components
// by type or by qualified key, directly or as providers.
package unnamed;

public interface ComponentContainer {
    Object get(Class type);

    Object getQualified(QualifiedKey key);

    Object getProvider(Class type);

    Object getQualifiedProvider(QualifiedKey key);
}
