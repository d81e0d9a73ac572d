/*
 * Immutable request for importing one file, built once a file and a subject are chosen. It is
 * passed to the import worker.
 */
package unnamed;

import android.net.Uri;

/** One picked file to import: its uri and display name, whether it is a PDF (else DOCX), and the paper's title and subject. */
public final class ImportRequest {
    public final Uri uri;
    public final String name;
    public final boolean isPdf;
    public final String title;
    public final String subject;

    public ImportRequest(Uri uri, String name, boolean isPdf, String title, String subject) {
        // Every reference field except isPdf is checked here, so a null uri, name, title or
        // subject fails at construction.
        uri.getClass();
        name.getClass();
        title.getClass();
        subject.getClass();
        this.uri = uri;
        this.name = name;
        this.isPdf = isPdf;
        this.title = title;
        this.subject = subject;
    }
}
