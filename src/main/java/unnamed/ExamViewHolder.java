/*
 * Holds the three text views of one exam list row, looked up once when the holder is built so that
 * binding a row never searches the view tree again. An adapter fills them for each exam shown.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

/** Holder of an item_exam row: title, tags line and question count. */
public final class ExamViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView tagsView;
    public final TextView countView;

    public ExamViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.exam_title);
        // getClass() throws a NullPointerException here if the layout lacks the id, so a missing
        // view fails at construction and not later during binding.
        title.getClass();
        this.titleView = (TextView) title;
        View tags = view.findViewById(R.id.exam_tags);
        tags.getClass();
        this.tagsView = (TextView) tags;
        View meta = view.findViewById(R.id.exam_meta);
        meta.getClass();
        this.countView = (TextView) meta;
    }
}
