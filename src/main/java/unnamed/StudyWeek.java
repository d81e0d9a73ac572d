/*
 * Immutable holder of one parsed study week; toString is its only behaviour and prints all four
 * fields.
 */
package unnamed;

import java.util.List;

/**
 * One week of a study-plan asset (PreferenceStore.loadStudyPlan): the week title, its date range,
 * six day tasks (Monday..Friday, then weekend) and the week's goal. Absent fields are "".
 */
public final class StudyWeek {
    public final String week;
    public final String dateRange;
    /**
     * Raw list of the day tasks, in the order given in the class comment.
     */
    public final List days;
    public final String goal;

    public StudyWeek(String week, String dateRange, List days, String goal) {
        this.week = week;
        this.dateRange = dateRange;
        this.days = days;
        this.goal = goal;
    }

    @Override
    public final String toString() {
        return "StudyWeek(week=" + this.week + ", dateRange=" + this.dateRange + ", days=" + this.days + ", goal=" + this.goal + ")";
    }
}
