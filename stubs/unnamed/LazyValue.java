// Stand-in for kotlin.SynchronizedLazyImpl (by lazy { ... }).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValue {
    private static final Object UNINITIALIZED = new Object();

    private Function0 initializer;
    private volatile Object value = UNINITIALIZED;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object v = value;
        if (v != UNINITIALIZED) {
            return v;
        }
        synchronized (this) {
            if (value == UNINITIALIZED) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }
}
