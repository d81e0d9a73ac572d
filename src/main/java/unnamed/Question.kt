package unnamed

/** One numbered question of a paper; options may be empty, answer and analysis blank. */
data class Question(
    @JvmField val number: String,
    @JvmField val type: String,
    @JvmField val stem: String,
    @JvmField val options: List<String>,
    @JvmField val answer: String,
    @JvmField val analysis: String
)
