/*
 * Lists four exam categories, each pairing a lowercase code string with a Chinese display label;
 * LOOKUP is one shared Companion instance.
 */
package unnamed;

public enum ExamType
{
    COMPETITIVE_EXAM("competitive_exam", "考编"),
    CIVIL_SERVICE("civil_service", "考公"),
    GRADUATE("graduate", "考研"),
    NONE("none", "无");

    public static final Companion LOOKUP = new Companion(15);
    public final String code;
    public final String label;

    private ExamType(String code, String label)
    {
        this.code = code;
        this.label = label;
    }
}
