/*
 * Function type taking three arguments and returning one value.
 */
package unnamed;

import kotlin.Function;

public interface TernaryCallback extends Function {
    Object invoke(Object a, Object b, Object c);
}
