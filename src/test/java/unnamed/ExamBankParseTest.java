package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamBankParseTest {

    @Test
    public void bundledExamBankParsesIntoPapersWithQuestions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json;
        try (InputStream in = context.getAssets().open("exams.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<ExamItem> exams = AppUtils2.parseExams(json, false);
        assertFalse(exams.isEmpty());
        for (ExamItem exam : exams) {
            assertFalse(exam.imported);
            assertFalse(exam.id.isEmpty());
            assertFalse(exam.questions.isEmpty());
        }
    }

    @Test
    public void missingFieldsBecomeBlankAndImportedIsKept() {
        List<ExamItem> exams = AppUtils2.parseExams("[{\"id\":\"x\",\"questions\":[{\"no\":\"1\"}]}]", true);
        ExamItem exam = exams.get(0);
        assertTrue(exam.imported);
        assertEquals("", exam.title);
        Question q = exam.questions.get(0);
        assertEquals("1", q.number);
        assertTrue(q.options.isEmpty());
        assertEquals("", q.answer);
    }
}
