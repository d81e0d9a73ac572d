/*
 * Binds ChangelogEntry records to item_changelog rows of a RecyclerView. onCreateViewHolder
 * inflates a row, and Holder looks up its three text views once; onBindViewHolder then copies one
 * entry's version, date and notes into them by position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

import java.util.List;
import java.util.Objects;

/** Changelog rows (item_changelog) over ChangelogEntry records: version, date and notes. */
public final class ChangelogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the row count and contents follow whatever list the caller passed.
     */
    public final List items;

    public ChangelogAdapter(List items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout parameters are resolved.
        return new Holder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_changelog, viewGroup, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        ChangelogEntry entry = (ChangelogEntry) this.items.get(position);
        holder.versionView.setText(entry.versionName);
        holder.dateView.setText(entry.date);
        holder.textView.setText(entry.changelog);
    }

    /** Holder of an item_changelog row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView versionView;
        public final TextView dateView;
        public final TextView textView;

        public Holder(View view) {
            super(view);
            // requireNonNull makes a row layout that lacks one of these ids fail at inflation with
            // a NullPointerException instead of later at bind time.
            this.versionView = (TextView) Objects.requireNonNull(view.findViewById(R.id.changelog_version));
            this.dateView = (TextView) Objects.requireNonNull(view.findViewById(R.id.changelog_date));
            this.textView = (TextView) Objects.requireNonNull(view.findViewById(R.id.changelog_text));
        }
    }
}
