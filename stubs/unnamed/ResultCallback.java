// Stand-in for androidx.activity.result.ActivityResultCallback: receives the parsed result of a
// launched contract. (src/main/internals/unnamed/ResultCallback.java, a font-request class of the same
// name, stays out of the build.)
package unnamed;

public interface ResultCallback {
    void onResult(Object result);
}
