/*
 * Builds the full exam list by parsing a bundled JSON asset and an optional imported JSON string
 * kept in shared preferences, both through parseExams. The combined list is cached in cachedExams,
 * so later loadExams calls return it without reading the asset or preferences again. A separate
 * helper turns typed key/value pairs into a Bundle and hands it to the analytics client as an
 * event task.
 */
@file:JvmName("AppUtils2")

package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONArray

fun loadExams(ctx: Context): List<ExamItem> {
    // Once cached, the list stays fixed; cachedExams must be set back to null before imported
    // exams saved later are picked up.
    cachedExams?.let { return it }

    val stream = ctx.assets.open("exams.json")
    val builtIn = parseExams(
        BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { it.readText() },
        imported = false
    )

    // The preference read runs under PreferenceStore.LOCK, and a missing "exams" key gives an
    // empty imported list.
    val imported = ctx.applicationContext
        .getSharedPreferences("imported_exams", Context.MODE_PRIVATE)
        .let { prefs ->
            synchronized(PreferenceStore.LOCK) {
                prefs.getString("exams", null)
                    ?.let { parseExams(it, imported = true) }
                    ?: emptyList()
            }
        }

    // Imported exams come first in the result, ahead of the built-in ones.
    return (imported + builtIn).also { cachedExams = it }
}

fun <T> singletonList(e0: T): List<T> {
    return Collections.singletonList<T>(e0)
}

fun logEvent(analytics: FirebaseAnalytics, eventName: String, vararg params: kotlin.Pair<String, Any?>) {
    val bundle = Bundle()
    // Values of any other type, including null, are skipped without error.
    for ((key, value) in params) {
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putBoolean(key, value)
        }
    }
    val client = analytics.core
    client.execute(EventTask(client, null, eventName, bundle, false))
}

/**
 * Malformed JSON, or an entry that is not an object, throws JSONException. A missing "questions"
 * or "options" array is treated as empty, and missing string fields become "" through optString.
 */
fun parseExams(contents: String, imported: Boolean): ArrayList<ExamItem> {
    val json = JSONArray(contents)

    return (0 until json.length()).mapTo(ArrayList(json.length())) {
        val item = json.getJSONObject(it)
        val questionsJson = item.optJSONArray("questions") ?: JSONArray()
        val questions = (0 until questionsJson.length()).mapTo(ArrayList(questionsJson.length())) { index ->
            val question = questionsJson.getJSONObject(index)
            val optionsJson = question.optJSONArray("options") ?: JSONArray()
            val number = question.optString("no")

            val type = question.optString("type")
            val stem = question.optString("stem")
            Question(
                number = number,
                type = type,
                stem = stem,
                options = (0 until optionsJson.length()).map { optJ -> optionsJson.getString(optJ) },
                answer = question.optString("answer"),
                analysis = question.optString("analysis")
            )
        }

        ExamItem(
            id = item.optString("id"),
            year = item.optString("year"),
            region = item.optString("region"),
            subject = item.optString("subject"),
            title = item.optString("title"),
            questions = questions,
            imported = imported
        )
    }
}

/**
 * Null until the first loadExams call stores the merged list.
 */
@JvmField
var cachedExams: List<ExamItem>? = null
