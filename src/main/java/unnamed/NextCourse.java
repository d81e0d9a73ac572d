/*
 * Plain holder of four ready-formatted strings for the next-course card. Nothing is computed here,
 * so any change to the text format belongs where these values are built.
 */
package unnamed;

/**
 * The next course of today as shown on the Home and Schedule cards (ScheduleUtils.findNextCourse):
 * caption line, "name · weeks", "HH:mm  |  location" and "N 分钟后".
 */
public final class NextCourse {
    public final String caption;
    public final String title;
    public final String meta;
    public final String badge;

    public NextCourse(String caption, String title, String meta, String badge) {
        this.caption = caption;
        this.title = title;
        this.meta = meta;
        this.badge = badge;
    }
}
