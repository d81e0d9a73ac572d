/*
 * Holds one timetable course as immutable fields with value-based equality. The constructor
 * rejects null strings, and equals and hashCode compare every field, so two entries built from the
 * same data are interchangeable as keys and give the same derived codes.
 */
package unnamed;

/**
 * One timetable course as stored in "schedule_store"/"courses". dayOfWeek runs Monday=1..Sunday=7;
 * weeks is the portal's week text (e.g. "1-16周"). equals/hashCode are value based: the reminder
 * request codes are derived from hashCode and re-derived to cancel them.
 */
public final class CourseEntry {
    public final String name;
    public final String teacher;
    public final String location;
    public final int dayOfWeek;
    public final int startSection;
    public final int endSection;
    public final String weeks;

    public CourseEntry(String name, String teacher, String location, int dayOfWeek, int startSection, int endSection, String weeks) {
        // getClass() on a null argument throws a NullPointerException here, at construction,
        // rather than later in equals or hashCode, which dereference these fields without checks.
        name.getClass();
        teacher.getClass();
        location.getClass();
        weeks.getClass();
        this.name = name;
        this.teacher = teacher;
        this.location = location;
        this.dayOfWeek = dayOfWeek;
        this.startSection = startSection;
        this.endSection = endSection;
        this.weeks = weeks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseEntry)) {
            return false;
        }
        CourseEntry other = (CourseEntry) obj;
        return this.name.equals(other.name) && this.teacher.equals(other.teacher) && this.location.equals(other.location) && this.dayOfWeek == other.dayOfWeek && this.startSection == other.startSection && this.endSection == other.endSection && this.weeks.equals(other.weeks);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field, wrapping on int overflow. Field
        // order matters: sections 1 to 2 add 1*31+2 = 33 at that point, while 2 to 1 add 2*31+1 =
        // 63, so the two give different codes.
        int h = this.name.hashCode();
        h = h * 31 + this.teacher.hashCode();
        h = h * 31 + this.location.hashCode();
        h = h * 31 + this.dayOfWeek;
        h = h * 31 + this.startSection;
        h = h * 31 + this.endSection;
        return h * 31 + this.weeks.hashCode();
    }

    @Override
    public final String toString() {
        return "CourseEntry(name=" + this.name + ", teacher=" + this.teacher + ", location=" + this.location + ", dayOfWeek=" + this.dayOfWeek + ", startSection=" + this.startSection + ", endSection=" + this.endSection + ", weeks=" + this.weeks + ")";
    }
}
