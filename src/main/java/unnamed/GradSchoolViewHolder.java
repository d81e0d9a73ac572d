/*
 * Caches the six views of one graduate-school row at construction, so binding only sets text and
 * listeners. clickArea stays a plain View because it only takes a click listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

/** Holder of an item_grad_school row; clickArea is the "打开研招入口" button. */
public final class GradSchoolViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView locationView;
    public final TextView categoryView;
    public final TextView descriptionView;
    public final TextView subjectsView;
    public final View clickArea;

    public GradSchoolViewHolder(View view) {
        super(view);
        View name = view.findViewById(R.id.school_name);
        // getClass() throws at once if the id is missing from item_grad_school, instead of failing
        // later in binding.
        name.getClass();
        this.nameView = (TextView) name;
        View location = view.findViewById(R.id.school_location);
        location.getClass();
        this.locationView = (TextView) location;
        View category = view.findViewById(R.id.school_category);
        category.getClass();
        this.categoryView = (TextView) category;
        View description = view.findViewById(R.id.school_description);
        description.getClass();
        this.descriptionView = (TextView) description;
        View subjects = view.findViewById(R.id.school_subjects);
        subjects.getClass();
        this.subjectsView = (TextView) subjects;
        View open = view.findViewById(R.id.school_open);
        open.getClass();
        // The view is kept without a cast to TextView, so the button's view type can change
        // without affecting this class.
        this.clickArea = open;
    }
}
