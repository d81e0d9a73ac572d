/*
 * Looks up the four text views of an item_question row once, when the holder is built, so an
 * adapter can set their contents on every bind without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

/** Holder of an item_question row: stem, options, answer toggle and the answer area. */
public final class QuestionViewHolder extends RecyclerView.ViewHolder {
    public final TextView contentView;
    public final TextView optionsView;
    public final TextView toggleView;
    public final TextView answerView;

    public QuestionViewHolder(View view) {
        super(view);
        View stem = view.findViewById(R.id.question_stem);
        // getClass() on the result is a null check: a layout without this id fails here with
        // NullPointerException, not at a later use.
        stem.getClass();
        this.contentView = (TextView) stem;
        View options = view.findViewById(R.id.question_options);
        options.getClass();
        this.optionsView = (TextView) options;
        View toggle = view.findViewById(R.id.question_toggle);
        toggle.getClass();
        this.toggleView = (TextView) toggle;
        View answer = view.findViewById(R.id.question_answer);
        answer.getClass();
        this.answerView = (TextView) answer;
    }
}
