/*
 * Binds one of five row kinds into a RecyclerView, chosen once by the constructor through
 * viewType: anniversaries (0), exams (1), graduate schools (2), jobs (3) and, for any other value,
 * questions. onCreateViewHolder inflates the matching layout and onBindViewHolder casts the holder
 * and the item to that kind, so items must hold only that kind's objects. Row clicks go to
 * listener objects that receive this adapter, a kind code and the item. Question rows instead
 * share the adapter's set of expanded positions.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never changes after construction, so every row of one adapter uses the same layout and the
     * same binding branch.
     */
    public final int viewType;
    public final List items;
    // Click callback for the list kinds, or the set of expanded positions for questions
    public final Object expanded;

    /**
     * The caller passes the kind; kinds 1 to 3 cast items to ArrayList when counting and binding.
     */
    public ItemAdapter(ArrayList items, ItemClickCallback expanded, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.expanded = expanded;
    }

    /**
     * Anniversary list, kind 0.
     */
    public ItemAdapter(ArrayList items, AnniversaryCallback expanded) {
        this.viewType = 0;
        this.items = items;
        this.expanded = expanded;
    }

    /**
     * Question list, kind 4; expansion state starts empty and is keyed by adapter position, not by
     * question.
     */
    public ItemAdapter(List items) {
        this.viewType = 4;
        this.items = items;
        this.expanded = new LinkedHashSet();
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the backing list's size; the casts only mirror how the list is read
        // while binding.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = this.viewType;
        // Stays empty unless an exam is imported or a question has a type, and then becomes that
        // row's prefix.
        String label = "";
        // Holds 0 for two uses: the click kind passed for exam rows and the visibility value
        // (VISIBLE) of an expanded answer.
        int i = 0;
        final List items = this.items;
        switch (viewType) {
            case 0:
                AnniversaryViewHolder anniversaryHolder = (AnniversaryViewHolder) viewHolder;
                final Anniversary anniversary = (Anniversary) items.get(position);
                anniversaryHolder.titleView.setText(anniversary.title);
                anniversaryHolder.dateView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(anniversary.targetDateMillis)));
                // Milliseconds until the target date, negative once it has passed.
                long j = anniversary.targetDateMillis - System.currentTimeMillis();
                // Integer division by 86400000 ms per day truncates toward zero, so 1.5 days ahead
                // shows 1, and 10 hours on either side shows 0.
                anniversaryHolder.daysView.setText(String.valueOf(Math.abs(j) / 86400000));
                // A difference of exactly zero counts as upcoming and gets the future label.
                anniversaryHolder.daysLabelView.setText(j >= 0 ? "天后" : "天前");
                String imageUri = anniversary.backgroundUri;
                ImageView imageView = anniversaryHolder.coverView;
                if (imageUri != null) {
                    imageView.setImageURI(Uri.parse(imageUri));
                } else {
                    // A recycled row may still hold another anniversary's picture.
                    imageView.setImageDrawable(null);
                    // -13421773 is the ARGB int 0xFF333333, an opaque dark grey shown in place of
                    // the picture.
                    imageView.setBackgroundColor(-13421773);
                }
                // Listeners are rebuilt on every bind, so a recycled row never keeps a previous
                // item's handler.
                anniversaryHolder.itemView.setOnClickListener(new MoodClickListener(this, 0, anniversary));
                anniversaryHolder.itemView.setOnLongClickListener(new AnniversaryLongClickListener(this, anniversary));
                return;
            case 1:
                ExamViewHolder examHolder = (ExamViewHolder) viewHolder;
                final ExamItem exam = (ExamItem) ((ArrayList) items).get(position);
                // Imported exams get an emoji prefix, and further down the matching text is also
                // added to the count line.
                examHolder.titleView.setText(exam.imported ? "📥 ".concat(exam.title) : exam.title);
                TextView tagsView = examHolder.tagsView;
                // Year, region and subject become tags only when non-null and not blank; values A,
                // null and B give "A · B".
                Iterable iterable = CollectionsKt.listOf(new String[]{exam.year, exam.region, exam.subject});
                ArrayList tags = new ArrayList();
                for (Object tag : iterable) {
                    if (tag != null && !StringsKt.isBlank((String) tag)) {
                        tags.add(tag);
                    }
                }
                // A limit of -1 means no truncation, so the "..." marker is never used.
                tagsView.setText(CollectionsKt.joinToString(tags, " · ", "", "", -1, "...", null));
                if (exam.imported) {
                    label = "我导入的 · ";
                }
                examHolder.countView.setText(label + "共 " + exam.questions.size() + " 题");
                // i is still 0 here, so exam rows pass the same kind code as anniversary rows.
                examHolder.itemView.setOnClickListener(new MoodClickListener(this, i, exam));
                return;
            case 2:
                GradSchoolViewHolder schoolHolder = (GradSchoolViewHolder) viewHolder;
                final GradSchool school = (GradSchool) ((ArrayList) items).get(position);
                schoolHolder.nameView.setText(school.name);
                schoolHolder.locationView.setText(school.city);
                schoolHolder.categoryView.setText(school.level);
                schoolHolder.descriptionView.setText(school.note);
                // Shows at most the first four key disciplines joined with 、; a school with six
                // lists only four, and one with none shows just the label.
                schoolHolder.subjectsView.setText("优势学科：".concat(CollectionsKt.joinToString(CollectionsKt.take(school.keyDisciplines, 4), "、", "", "", -1, "...", null)));
                schoolHolder.clickArea.setOnClickListener(new MoodClickListener(this, 2, school));
                return;
            case 3:
                JobViewHolder jobViewHolder = (JobViewHolder) viewHolder;
                final JobItem job = (JobItem) ((ArrayList) items).get(position);
                jobViewHolder.jobName.setText(job.title);
                jobViewHolder.jobUnit.setText(job.employer + " · " + job.city);
                jobViewHolder.jobInfo.setText(job.salary + " | " + job.education + " | " + job.experience);
                jobViewHolder.itemView.setOnClickListener(new MoodClickListener(this, 6, job));
                return;
            default:
                QuestionViewHolder questionHolder = (QuestionViewHolder) viewHolder;
                final Question question = (Question) items.get(position);
                String type = question.type;
                final List options = question.options;
                final String analysis = question.analysis;
                final String answer = question.answer;
                // The "[type] " prefix is added only for a non-null, non-blank type.
                if (type != null && !StringsKt.isBlank(type)) {
                    label = "[" + question.type + "] ";
                }
                questionHolder.contentView.setText(question.number + ". " + label + question.stem);
                // 8 and 0 are View.GONE and View.VISIBLE; with no options the block takes no
                // space.
                if (options.isEmpty()) {
                    questionHolder.optionsView.setVisibility(8);
                } else {
                    questionHolder.optionsView.setVisibility(0);
                    questionHolder.optionsView.setText(CollectionsKt.joinToString(options, "\n", "", "", -1, "...", null));
                }
                final TextView toggleView = questionHolder.toggleView;
                final TextView answerView = questionHolder.answerView;
                // Whether the row's position is in the shared set decides whether this row is
                // expanded.
                final boolean contains = ((LinkedHashSet) this.expanded).contains(position);
                toggleView.setText(contains ? "收起答案 ▲" : "显示答案 ▼");
                // Collapsed rows hide the answer with GONE (8); expanded ones keep i at 0, which
                // is VISIBLE.
                if (!contains) {
                    i = 8;
                }
                answerView.setVisibility(i);
                StringBuilder sb = new StringBuilder();
                // Answer and analysis each appear only when non-blank, separated by a blank line
                // when both exist; with neither, a placeholder is shown, so the text is never
                // empty.
                if (answer != null && !StringsKt.isBlank(answer)) {
                    sb.append("【答案】".concat(answer));
                }
                if (analysis != null && !StringsKt.isBlank(analysis)) {
                    if (sb.length() > 0) {
                        sb.append("\n\n");
                    }
                    sb.append("【解析】".concat(analysis));
                }
                if (sb.length() == 0) {
                    sb.append("（暂无答案）");
                }
                answerView.setText(sb.toString());
                // The listener receives the expanded state seen at bind time together with this
                // adapter and the position.
                toggleView.setOnClickListener(new AnswerToggleListener(contains, this, position));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Switches on the adapter's own kind and ignores the viewType argument.
        switch (this.viewType) {
            case 0:
                // requireNonNull throws NullPointerException if inflation returned null, rather
                // than wrapping nothing in a holder.
                return new AnniversaryViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_anniversary, viewGroup, false)));
            case 1:
                return new ExamViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam, viewGroup, false)));
            case 2:
                return new GradSchoolViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grad_school, viewGroup, false)));
            case 3:
                return new JobViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_job, viewGroup, false)));
            default:
                return new QuestionViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question, viewGroup, false)));
        }
    }
}
