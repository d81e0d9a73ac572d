/*
 * Builds and shows a dialog for a tapped row in JobsActivity. The dialog's title, message and
 * buttons are filled on the builder's shared params before show.
 */
package unnamed;

import com.tortalor.app.JobsActivity;

import kotlin.Unit;

/**
 * Row taps of JobsActivity's list; kind picks the row type. Kind 0 (job) shows the job's details;
 * anything else (graduate school) asks before leaving the app, and "打开" opens the school's
 * admissions site (DialogClickListener kind 1).
 */
public final class JobClickListener implements ItemClickCallback {
    public final JobsActivity activity;
    public final int kind;

    public JobClickListener(JobsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        JobsActivity a = this.activity;
        AlertBuilder builder = new AlertBuilder(a);
        // Title and message are written straight into the builder's params and not through setter
        // calls.
        AlertParams params = builder.params;
        switch (this.kind) {
            case 0: {
                JobItem job = (JobItem) item;
                params.title = job.title;
                // For example, a job in Beijing gives a message of five labelled lines, the second
                // reading 地点：Beijing.
                params.message = "单位：" + job.employer
                        + "\n地点：" + job.city
                        + "\n薪资：" + job.salary
                        + "\n学历：" + job.education
                        + "\n经验：" + job.experience;
                // A null listener means the button only closes the dialog.
                builder.setPositiveButton("知道了", null);
                break;
            }
            default: {
                GradSchool school = (GradSchool) item;
                params.title = school.name;
                params.message = "即将打开研招网站：\n" + school.gradSchoolUrl;
                // The school itself goes to DialogClickListener, which opens its gradSchoolUrl
                // only after 打开 is pressed.
                builder.setPositiveButton("打开", new DialogClickListener(a, 1, school));
                builder.setNegativeButton("取消", null);
                break;
            }
        }
        // Each tap builds a new dialog; nothing is cached between taps.
        builder.show();
        return Unit.INSTANCE;
    }
}
