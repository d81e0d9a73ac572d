/*
 * Holds what a study-mode sheet row shows, together with the ExamType that row selects.
 */
package unnamed;

/** One row of the study-mode sheet (ProfileRowAction 1). */
public final class StudyModeOption {
    public final ExamType mode;
    public final String emoji;
    public final String description;

    public StudyModeOption(ExamType mode, String emoji, String description) {
        this.mode = mode;
        this.emoji = emoji;
        this.description = description;
    }
}
