// Stand-in for androidx.lifecycle.Observer as made from a Kotlin function (the SAM adapter of
// observe(owner) { ... }): onChanged passes the value to the function.
package unnamed;

public final class ObserverAdapter {
    public final kotlin.jvm.functions.Function1 function;

    public ObserverAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
