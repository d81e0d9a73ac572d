/*
 * RecyclerView holder that looks up the job name, unit and info TextViews once at creation, so
 * binding code can set their text without repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

public final class JobViewHolder extends RecyclerView.ViewHolder {
    public final TextView jobName;
    public final TextView jobUnit;
    public final TextView jobInfo;

    public JobViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.job_name);
        // getClass() on the result throws NullPointerException if the layout lacks this id, so a
        // missing view fails at construction rather than at binding.
        findViewById.getClass();
        this.jobName = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.job_unit);
        findViewById2.getClass();
        this.jobUnit = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.job_info);
        findViewById3.getClass();
        this.jobInfo = (TextView) findViewById3;
    }
}
