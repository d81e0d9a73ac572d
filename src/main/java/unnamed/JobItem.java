/*
 * Plain holder of one job's text fields. JobClickListener kind 0 puts five of them into the detail
 * dialog, and title becomes the dialog's title.
 */
package unnamed;

/** One job of assets/jobs.json (AppHelpers.jobsFor). */
public final class JobItem {
    public final String title;
    public final String employer;
    public final String city;
    public final String salary;
    public final String education;
    public final String experience;

    public JobItem(String title, String employer, String city, String salary, String education, String experience) {
        this.title = title;
        this.employer = employer;
        this.city = city;
        this.salary = salary;
        this.education = education;
        this.experience = experience;
    }
}
