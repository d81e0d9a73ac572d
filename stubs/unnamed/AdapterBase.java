// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter as the app's adapters see it: the real Adapter over ChildView holders.
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterBase extends RecyclerView.Adapter<ChildView> {
    /**
     * The adapter's observer list under its obfuscated name (mObservable); `a.a()` is
     * notifyChanged, i.e. notifyDataSetChanged.
     */
    public final DataObservable a = new DataObservable(this);

    /** The app's adapters create their holders without the view type. */
    public abstract ChildView onCreateViewHolder(ViewGroup parent);

    @Override
    public final ChildView onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    /** Stand-in for RecyclerView.AdapterDataObservable: hands the change on to the real adapter. */
    public static final class DataObservable {
        public final AdapterBase adapter;

        public DataObservable(AdapterBase adapter) {
            this.adapter = adapter;
        }

        public final void a() {
            adapter.notifyDataSetChanged();
        }
    }
}
