// Stand-in for androidx.lifecycle.LiveData / MutableLiveData under its obfuscated member names:
// d(owner, observer) = observe, e = mData, k = NOT_SET, g(value) = setValue. An observer is told
// the latest value while its HostActivity is at least STARTED (at once if it already is, else when
// it gets there) and is dropped when the activity is destroyed.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.HostActivity;
import unnamed.LifecycleState;
import unnamed.ObserverAdapter;
import unnamed.StateChangeCallback;

public class b {
    public static final Object k = new Object();

    public volatile Object e = k;
    public int version = -1;
    public final CopyOnWriteArrayList<Binding> bindings = new CopyOnWriteArrayList<>();

    /** One observer tied to the lifecycle of its owner. */
    public final class Binding implements StateChangeCallback {
        public final HostActivity owner;
        public final ObserverAdapter observer;
        public int lastVersion = -1;

        public Binding(HostActivity owner, ObserverAdapter observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onChanged() {
            if (owner.lifecycleState == LifecycleState.DESTROYED) {
                bindings.remove(this);
                owner.lifecycleObservers.remove(this);
                return;
            }
            considerNotify();
        }

        public void considerNotify() {
            if (owner.lifecycleState.isAtLeast(LifecycleState.STARTED) && lastVersion < version) {
                lastVersion = version;
                observer.onChanged(e);
            }
        }
    }

    /** observe(owner, observer). */
    public final void d(HostActivity owner, ObserverAdapter observer) {
        if (owner.lifecycleState == LifecycleState.DESTROYED) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.add(binding);
        owner.lifecycleObservers.add(binding);
        binding.considerNotify();
    }

    /** setValue(value): main thread only. */
    public final void g(Object value) {
        version++;
        e = value;
        for (Binding binding : bindings) {
            binding.considerNotify();
        }
    }
}
