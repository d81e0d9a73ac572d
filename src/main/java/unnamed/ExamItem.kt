package unnamed

/** One paper of the exam bank: from assets/exams.json, or imported by the user (imported = true). */
data class ExamItem(
    @JvmField val id: String,
    @JvmField val year: String,
    @JvmField val region: String,
    @JvmField val subject: String,
    @JvmField val title: String,
    @JvmField val questions: List<Question>,
    @JvmField val imported: Boolean
)
