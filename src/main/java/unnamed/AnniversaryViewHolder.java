/*
 * Looks up the five views of an anniversary row once, when the holder is created. Binding code
 * then reuses them through these fields instead of searching the layout on every bind. Each lookup
 * is checked for null before its cast, so a missing id fails when the holder is created, not
 * later.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

/** Holder of an item_anniversary row. */
public final class AnniversaryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView dateView;
    public final TextView daysView;
    public final TextView daysLabelView;
    public final ImageView coverView;

    public AnniversaryViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.anniversary_title);
        // getClass throws here when the layout lacks the id, as in JobViewHolder.
        title.getClass();
        this.titleView = (TextView) title;
        View date = view.findViewById(R.id.anniversary_date);
        date.getClass();
        this.dateView = (TextView) date;
        View days = view.findViewById(R.id.anniversary_days);
        days.getClass();
        this.daysView = (TextView) days;
        View daysLabel = view.findViewById(R.id.anniversary_days_label);
        daysLabel.getClass();
        this.daysLabelView = (TextView) daysLabel;
        View cover = view.findViewById(R.id.anniversary_cover);
        cover.getClass();
        // A view of the wrong class fails this cast with ClassCastException.
        this.coverView = (ImageView) cover;
    }
}
