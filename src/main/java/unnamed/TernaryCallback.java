package unnamed;

public interface TernaryCallback extends FunctionBase {
    /**
     * Three-argument callback; arguments and return value are all untyped Object.
     */
    Object invoke(Object a, Object b, Object c);
}
