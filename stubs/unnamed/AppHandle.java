// Stand-in for com.google.firebase.FirebaseApp as a component: getKey() is its persistence key.
package unnamed;

public interface AppHandle {
    String getKey();
}
