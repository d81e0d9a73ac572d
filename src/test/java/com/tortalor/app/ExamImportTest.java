/*
 * Tests importing a paper from a picked file. Helpers write PDF or DOCX bytes into the cache
 * directory and answer the document picker with that file. They then wait for the view model's
 * executor and drain the main looper, since the import result is posted back. The tests read saved
 * papers from imported_exams and check the split questions, title, subject, bank row, and the
 * refusal of wrong, empty or unreadable files.
 */
package com.tortalor.app;

import static com.tortalor.app.ExamBankTest.row;
import static com.tortalor.app.ExamBankTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppUtils2;
import unnamed.ExamItem;
import unnamed.Question;

@RunWith(RobolectricTestRunner.class)
public class ExamImportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        // The static cache would otherwise keep papers parsed under another test's application.
        AppUtils2.cachedExams = null;
    }

    private Uri uri(String name, byte[] bytes) throws Exception {
        // The file name matters: the importer refuses other extensions and uses the base name as
        // the default title, as the tests below rely on.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return Uri.fromFile(file);
    }

    /** One page, a line per string, in a standard 14 font. */
    private Uri pdf(String name, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The nested try-with-resources closes the content stream before doc.save, which PDFBox
        // needs in order to write the page's content.
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                out.beginText();
                out.setFont(PDType1Font.HELVETICA, 12);
                // Text starts at (50, 700) and each line moves 20 points down, so each string sits
                // on its own line.
                out.newLineAtOffset(50, 700);
                for (String line : lines) {
                    out.showText(line);
                    out.newLineAtOffset(0, -20);
                }
                out.endText();
            }
            doc.save(bytes);
        }
        return uri(name, bytes.toByteArray());
    }

    /** A zip holding word/document.xml, a paragraph per string. */
    private Uri docx(String name, String... paragraphs) throws Exception {
        // Writes only a minimal document.xml, with one paragraph, run and text element per string.
        // The strings are appended unescaped, so they must not contain markup characters.
        StringBuilder xml = new StringBuilder("<w:document xmlns:w=\"w\"><w:body>");
        for (String p : paragraphs) xml.append("<w:p><w:r><w:t>").append(p).append("</w:t></w:r></w:p>");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(xml.append("</w:body></w:document>").toString().getBytes(StandardCharsets.UTF_8));
        }
        return uri(name, bytes.toByteArray());
    }

    /** Taps btn_pick and hands the document picker's answer back. */
    private static void pick(ImportExamActivity a, Uri uri) {
        a.findViewById(R.id.btn_pick).performClick();
        // The tap must start ACTION_OPEN_DOCUMENT for a result. The shadow then delivers the reply
        // as if the user had chosen uri.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The import runs on the view model's single thread: wait for it, then run what it posted. */
    private static void awaitImport(ImportExamActivity a) throws Exception {
        // The empty task finishes only after the import queued ahead of it, because the executor
        // runs one task at a time. The 60-second limit fails the test instead of hanging it.
        a.viewModel.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
        // Runs what the import posted to the main thread, such as the toast, the status text and
        // the finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ExamItem> saved() {
        // Falls back to an empty array when nothing was ever saved.
        return AppUtils2.parseExams(app.getSharedPreferences("imported_exams", 0).getString("exams", "[]"), true);
    }

    @Test
    public void importPdfSplitsQuestionsAndShowsInBank() throws Exception {
        // The bank is opened first so it can be resumed later and show the new paper.
        ActivityController<ExamsActivity> bank = Robolectric.buildActivity(ExamsActivity.class).setup();
        ActivityController<ImportExamActivity> c = Robolectric.buildActivity(ImportExamActivity.class).setup();
        ((LinearLayout) c.get().findViewById(R.id.subject_chips)).getChildAt(2).performClick(); // 公基
        ImportExamActivity a = c.recreate().get(); // the chosen subject is kept
        // The first line holds a question with inline options; the other three hold a question
        // whose options sit on separate lines. Both layouts must yield a question each, giving 2
        // in total.
        Uri uri = pdf("paper.pdf", "1. Which is even? A. 1 B. 2", "2. Which is odd?", "A. 3", "B. 4");
        pick(a, uri);
        // While importing, the button is disabled and relabelled, and the status names the picked
        // file.
        assertEquals("正在导入…", text(a, R.id.btn_pick));
        assertFalse(a.findViewById(R.id.btn_pick).isEnabled());
        assertEquals("正在解析「paper.pdf」，请稍候…", text(a, R.id.status_text));
        pick(a, uri); // a second pick while importing is ignored
        awaitImport(a);

        assertEquals("导入成功，共拆出 2 道题", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        List<ExamItem> exams = saved();
        assertEquals(1, exams.size());
        assertEquals("公基", exams.get(0).subject);
        assertEquals("paper", exams.get(0).title);
        // The fields are number, an empty second field, stem, options, answer and analysis. The
        // PDF had no answers, so the last two are empty.
        assertEquals(new Question("1", "", "Which is even?", List.of("A. 1", "B. 2"), "", ""), exams.get(0).questions.get(0));
        assertEquals(List.of("A. 3", "B. 4"), exams.get(0).questions.get(1).options);
        bank.pause().resume(); // back on the bank
        assertEquals("📥 paper", text(row(bank.get(), R.id.exams_list, 0), R.id.exam_title));
    }

    @Test
    public void importDocxWithTitleAnswerAndAnalysis() throws Exception {
        ImportExamActivity a = Robolectric.buildActivity(ImportExamActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.input_title)).setText("自拟标题");
        // The typed title replaces the file name, and with no chip tapped the subject is 职测. The
        // unnumbered first paragraph is dropped. Full-width 、 and ． are accepted, and options are
        // rewritten as "A. 1". The 答案： and 解析： lines fill the answer and the analysis.
        pick(a, docx("paper.docx", "说明文字", "1、下列哪个是偶数？", "A．1 B．2", "答案：B", "解析：2 能被 2 整除。"));
        awaitImport(a);

        assertEquals("导入成功，共拆出 1 道题", ShadowToast.getTextOfLatestToast());
        ExamItem exam = saved().get(0);
        assertEquals("职测 自拟标题", exam.subject + " " + exam.title);
        assertEquals(new Question("1", "", "下列哪个是偶数？", List.of("A. 1", "B. 2"), "B", "2 能被 2 整除。"), exam.questions.get(0));
    }

    @Test
    public void wrongTypeEmptyOrUnreadableFileIsRefused() throws Exception {
        ImportExamActivity a = Robolectric.buildActivity(ImportExamActivity.class).setup().get();
        // A .txt file is refused at pick time without starting an import, so the button keeps its
        // idle label.
        pick(a, uri("notes.txt", "1. A. x".getBytes()));
        assertEquals("只支持 .docx 和 .pdf 文件", ShadowToast.getTextOfLatestToast());
        assertEquals("选择文件并导入", text(a, R.id.btn_pick));

        // With no numbered line, nothing is split out. The failure text goes to both the status
        // and a toast, and the button is enabled again.
        pick(a, docx("empty.docx", "没有题号的文字"));
        awaitImport(a);
        assertEquals("导入失败：文件里没有识别到题目，请确认题号为“1.”或“1、”开头", text(a, R.id.status_text));
        assertEquals(text(a, R.id.status_text), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_pick).isEnabled());

        // Bytes that are not a PDF fail while parsing. The screen stays open, and across all three
        // attempts nothing was ever saved.
        pick(a, uri("broken.pdf", "not a pdf".getBytes()));
        awaitImport(a);
        assertTrue(text(a, R.id.status_text).startsWith("导入失败："));
        assertFalse(a.isFinishing());
        assertNull(app.getSharedPreferences("imported_exams", 0).getString("exams", null));
    }
}
