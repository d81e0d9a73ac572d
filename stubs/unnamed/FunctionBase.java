// Stand-in for kotlin.Function (marker interface of all function types).
package unnamed;

public interface FunctionBase {
}
