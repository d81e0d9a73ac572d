/*
 * Holds an ExamMeta and an ExamBody together in two final fields.
 */
package unnamed;

public final class ExamPair {
    public final ExamMeta left;
    public final ExamBody right;

    public ExamPair(ExamMeta examMeta, ExamBody examBody) {
        this.left = examMeta;
        this.right = examBody;
    }
}
