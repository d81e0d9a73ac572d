/*
 * Turns a picked PDF or Word file into a saved exam paper and reports the outcome. On the worker
 * path, importExam extracts plain text with readPdf or readDocx, and parseQuestions walks it line
 * by line with the regex patterns to build questions. The new paper is then put first in the
 * stored list under PreferenceStore.LOCK. The resulting ImportState goes to the view model through
 * post, while a task of any other kind just writes its payload to importState.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.content.Context;
import android.net.Uri;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Exam import work of an ImportExamViewModel. Kind 7 runs on the view model's executor: it reads
 * the picked file (ImportRequest), splits its text into numbered questions, saves them as a new
 * imported paper and reports ImportSucceeded or ImportFailed. Kind 0 runs on the main thread and
 * sets the given ImportState on the view model's importState.
 */
public final class ExamImportTask implements Runnable {
    /** "1." "1．" "1、" start a question; a digit right after an ASCII dot (e.g. "2.5") does not. */
    public static final Pattern QUESTION_START = Pattern.compile("^(\\d{1,3})\\s*(?:[．、]|\\.(?!\\d))\\s*(.*)$");
    /** "A." "B、" "C．" "D:" "E)" start an option. */
    public static final Pattern OPTION_START = Pattern.compile("^([A-H])\\s*[.．、:：)）](.*)$");
    /** Further options on the same line, e.g. "A. 38  B. 40". */
    public static final Pattern INLINE_OPTION = Pattern.compile("\\s+(?=[A-H]\\s*[.．、])");
    /** "答案：B", "【答案】B", "参考答案: B"; a bare "答案是…" stays text. */
    public static final Pattern ANSWER_START = Pattern.compile("^(?:[【\\[](?:参考答案|正确答案|答案)[】\\]]\\s*[:：]?|(?:参考答案|正确答案|答案)\\s*[:：])\\s*(.*)$");
    /** "解析：…", "【解析】…"; a stem like "解析几何…" stays text. */
    public static final Pattern ANALYSIS_START = Pattern.compile("^(?:[【\\[](?:答案解析|试题解析|解析)[】\\]]\\s*[:：]?|(?:答案解析|试题解析|解析)\\s*[:：])\\s*(.*)$");
    /**
     * Matches text runs, paragraph ends, line breaks and tabs in document order; requiring
     * whitespace or > right after w:t keeps tags such as w:tab and w:tbl out of group 1.
     */
    public static final Pattern DOCX_TEXT_RUN = Pattern.compile("<w:t(?:\\s[^>]*)?>([^<]*)</w:t>|</w:p>|<w:br\\s*/>|<w:tab\\s*/>");

    public final ImportExamViewModel viewModel;
    public final int kind;
    public final Object payload;

    public ExamImportTask(ImportExamViewModel viewModel, int kind, Object payload) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // importExam never throws, so this always hands over a result.
                viewModel.post(importExam((ImportRequest) payload));
                return;
            default:
                // Any kind other than 7 lands here and stores the payload as the new state.
                viewModel.importState.setValue(payload);
        }
    }

    /** Never throws: any failure becomes an ImportFailed carrying its message. */
    public final ImportState importExam(ImportRequest request) {
        try {
            // isPdf picks the reader; anything not flagged as PDF is opened as a .docx zip.
            String text = request.isPdf ? readPdf(viewModel.context, request.uri) : readDocx(viewModel.context, request.uri);
            List<Question> questions = parseQuestions(text);
            if (questions.isEmpty()) {
                return new ImportFailed("文件里没有识别到题目，请确认题号为“1.”或“1、”开头");
            }
            // The id is a fresh random UUID, and the second field is the current calendar year as
            // text.
            ExamItem exam = new ExamItem(
                    UUID.randomUUID().toString(),
                    String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                    "",
                    request.subject,
                    request.title,
                    questions,
                    true);
            PreferenceStore store = new PreferenceStore(viewModel.context, 0);
            // Read, add and save under the same lock as loadExams and the delete dialog, so no
            // concurrent change is lost.
            synchronized (PreferenceStore.LOCK) {
                String saved = store.prefs.getString("exams", null);
                ArrayList exams = new ArrayList();
                // The newest import comes first.
                exams.add(exam);
                if (saved != null) {
                    // Earlier papers follow the new one; with nothing saved yet, the list holds
                    // only the import.
                    exams.addAll(AppUtils2.parseExams(saved, true));
                }
                store.saveExams(exams);
                // Clearing the cache makes the next exam load re-read the preferences and see the
                // new paper.
                AppUtils2.cachedExams = null;
            }
            return new ImportSucceeded(questions.size());
        } catch (Throwable error) {
            String message = error.getMessage();
            // A blank or missing message falls back to the exception's simple class name, such as
            // NullPointerException.
            return new ImportFailed(message == null || StringsKt.isBlank(message) ? error.getClass().getSimpleName() : message);
        }
    }

    public static String readPdf(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法打开文件");
        }
        // Both the document and the stream are closed when this block ends, even if loading or
        // text extraction throws.
        try (InputStream stream = in; PDDocument document = PDDocument.load(stream)) {
            return new PDFTextStripper().getText(document);
        }
    }

    /** The text of word/document.xml: each &lt;w:t&gt; run, a line break at each paragraph end. */
    public static String readDocx(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法打开文件");
        }
        String xml = null;
        // Only word/document.xml is read: the loop stops at it, and a zip without it leaves xml
        // null.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().equals("word/document.xml")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, which ends
                    // this copy.
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    xml = out.toString(StandardCharsets.UTF_8.name());
                    break;
                }
            }
        }
        if (xml == null) {
            throw new IOException("不是有效的 .docx 文件");
        }
        StringBuilder text = new StringBuilder();
        Matcher m = DOCX_TEXT_RUN.matcher(xml);
        while (m.find()) {
            if (m.group(1) != null) {
                text.append(unescapeXml(m.group(1)));
            } else if (m.group().startsWith("<w:tab")) {
                text.append(' ');
            } else {
                text.append('\n');
            }
        }
        return text.toString();
    }

    public static String unescapeXml(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        // &amp; is decoded last so &amp;lt; stays the text &lt; rather than becoming <.
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * Lines before the first numbered line are ignored. Within a question, a line continues the
     * part last started (stem, option, answer or analysis; QuestionBuilder.currentPart).
     */
    public static List<Question> parseQuestions(String text) {
        ArrayList<Question> questions = new ArrayList<>();
        QuestionBuilder current = null;
        // Carriage returns become newlines, so Windows line ends leave empty lines, which are
        // skipped.
        for (String rawLine : text.replace("\r", "\n").split("\n")) {
            // Full-width ideographic spaces become ASCII spaces before trimming, so a line
            // indented with them still matches the patterns.
            String line = StringsKt.trim(rawLine.replace('\u3000', ' ')).toString();
            if (line.isEmpty()) {
                continue;
            }
            Matcher m;
            // "12．下列说法" gives number 12 and the rest 下列说法; the builder already in progress, if
            // any, is finished first.
            if ((m = QUESTION_START.matcher(line)).matches()) {
                if (current != null) {
                    questions.add(current.build());
                }
                current = new QuestionBuilder(m.group(1));
                addStemOrOptions(current, m.group(2));
                continue;
            }
            // Text before the first numbered line, such as a paper title, is dropped.
            if (current == null) {
                continue;
            }
            if ((m = ANSWER_START.matcher(line)).matches()) {
                current.currentPart = "answer";
                // The first answer line is appended as it is; later lines go through appendLine
                // with a newline between them.
                current.answer.append(m.group(1));
            } else if ((m = ANALYSIS_START.matcher(line)).matches()) {
                current.currentPart = "analysis";
                current.analysis.append(m.group(1));
            } else if (OPTION_START.matcher(line).matches() && !current.currentPart.equals("answer") && !current.currentPart.equals("analysis")) {
                addOptions(current, line);
            } else {
                switch (current.currentPart) {
                    case "answer":
                        appendLine(current.answer, line);
                        break;
                    case "analysis":
                        appendLine(current.analysis, line);
                        break;
                    case "option":
                        // A wrapped option line is joined to the last option with a space: "A.
                        // 很长的" followed by "选项" gives "A. 很长的 选项".
                        int last = current.options.size() - 1;
                        current.options.set(last, current.options.get(last) + " " + line);
                        break;
                    default:
                        appendLine(current.stem, line);
                }
            }
        }
        if (current != null) {
            questions.add(current.build());
        }
        return questions;
    }

    /** The rest of a numbered line: stem text, possibly followed by options on the same line. */
    public static void addStemOrOptions(QuestionBuilder q, String rest) {
        // Splits before each whitespace-led option letter: "下列哪个 A. 38  B. 40" gives the stem and
        // two options. Only ., ． and 、 after the letter are recognized, so "A) 1  B) 2" stays one
        // option.
        String[] parts = INLINE_OPTION.split(rest);
        int first = 0;
        // If the text right after the number is itself an option, the stem stays empty and every
        // part becomes an option.
        if (!OPTION_START.matcher(parts[0]).matches()) {
            q.stem.append(parts[0]);
            first = 1;
        }
        for (int i = first; i < parts.length; i++) {
            addOption(q, parts[i]);
        }
    }

    public static void addOptions(QuestionBuilder q, String line) {
        for (String part : INLINE_OPTION.split(line)) {
            addOption(q, part);
        }
    }

    /** Stored like the bundled papers: "A. text". */
    public static void addOption(QuestionBuilder q, String part) {
        Matcher m = OPTION_START.matcher(part);
        if (m.matches()) {
            // The letter's punctuation is normalized, so "B、 40" is stored as "B. 40".
            q.options.add(m.group(1) + ". " + StringsKt.trim(m.group(2)).toString());
        } else {
            // A part that does not look like an option is still stored as one, unchanged.
            q.options.add(part);
        }
        q.currentPart = "option";
    }

    public static void appendLine(StringBuilder sb, String line) {
        // Puts a newline only between lines, so the text never starts with a blank line.
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(line);
    }
}
