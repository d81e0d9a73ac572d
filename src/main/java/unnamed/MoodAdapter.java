/*
 * Shows stored mood entries, one row each. A row's key is turned back into a Mood to pick its
 * symbol and label, the timestamp is formatted, a note or the app's reply is chosen, and the tap
 * is wired to pass that entry to the callback.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Mood history rows (item_mood) over MoodEntry records: emoji, label, time and note. A tapped row
 * goes to the callback (AnniversaryCallback kind 4, the note editor).
 */
public final class MoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Replaced wholesale by MoodHistoryActivity.refreshList before notifyDataSetChanged. */
    public List items;
    /**
     * The callback gets the tapped MoodEntry itself and not its position.
     */
    public final AnniversaryCallback callback;

    public MoodAdapter(List items, AnniversaryCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        // The row count follows whatever list is assigned to items at the time.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false, as RecyclerView attaches rows itself.
        return new Holder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mood, viewGroup, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        final MoodEntry entry = (MoodEntry) this.items.get(position);
        // MoodEntry.mood holds the Mood key; an unknown key is shown as it is.
        Mood mood = MoodLookup.fromKey(entry.mood);
        // When the key is unknown, a fixed fallback symbol takes the emoji's place.
        holder.emojiView.setText(mood != null ? mood.emoji : "📝");
        holder.labelView.setText(mood != null ? mood.label : entry.mood);
        // A new formatter is built for every bind. entry.timestamp is read as epoch milliseconds,
        // so 5 March at 09:07 shows as 03-05 09:07.
        holder.timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(entry.timestamp)));
        // Without a note the line the app answered with is shown instead.
        holder.noteView.setText(entry.note == null || StringsKt.isBlank(entry.note) ? entry.response : entry.note);
        // The listener is replaced on every bind and captures this bind's entry, so a recycled row
        // never reports its old entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.invoke(entry);
            }
        });
    }

    /** Holder of an item_mood row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView emojiView;
        public final TextView labelView;
        public final TextView timeView;
        public final TextView noteView;

        public Holder(View view) {
            super(view);
            // requireNonNull fails at holder creation if an id is missing from item_mood.
            this.emojiView = (TextView) Objects.requireNonNull(view.findViewById(R.id.mood_item_emoji));
            this.labelView = (TextView) Objects.requireNonNull(view.findViewById(R.id.mood_item_label));
            this.timeView = (TextView) Objects.requireNonNull(view.findViewById(R.id.mood_item_time));
            this.noteView = (TextView) Objects.requireNonNull(view.findViewById(R.id.mood_item_note));
        }
    }
}
