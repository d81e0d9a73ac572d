/*
 * Shared click listener for two import screens. The instance's kind must match the activity it was
 * given, because each branch casts the activity to the screen it expects. One branch reads the
 * live web page and passes its HTML on; the other opens a file picker limited to two document
 * types.
 */
package unnamed;

import android.view.View;

import com.tortalor.app.ImportActivity;
import com.tortalor.app.ImportExamActivity;

/**
 * Import buttons; kind picks the screen: 2 ImportActivity's btn_import hands the page HTML of
 * the portal to ScheduleImporter, anything else is ImportExamActivity's btn_pick opening the
 * document picker for .pdf / .docx files.
 */
public final class OpenClickListener implements View.OnClickListener {
    /** Returns the whole page as HTML; evaluateJavascript hands it over as a JSON string. */
    public static final String PAGE_HTML_SCRIPT = "(function(){return document.documentElement.outerHTML;})()";

    /**
     * MIME types for PDF and Word .docx files, handed to the result launcher as the picker's
     * filter.
     */
    public static final String[] DOCUMENT_TYPES = {
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};

    public final HostActivity activity;
    public final int kind;

    public OpenClickListener(HostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                // Pairing kind 2 with any other activity throws ClassCastException here.
                ImportActivity a = (ImportActivity) this.activity;
                // evaluateJavascript runs asynchronously, and ScheduleImporter receives the result
                // later on the UI thread.
                a.webView.evaluateJavascript(PAGE_HTML_SCRIPT, new ScheduleImporter(a));
                return;
            }
            default: {
                ImportExamActivity a = (ImportExamActivity) this.activity;
                a.resultLauncher.launch(DOCUMENT_TYPES);
                return;
            }
        }
    }
}
