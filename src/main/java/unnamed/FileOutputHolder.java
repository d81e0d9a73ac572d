/*
 * Wraps a FileOutputStream by passing it to the forwarding base class, and keeps the stream and
 * the File given with it so getFile can report the destination.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public final class FileOutputHolder extends ForwardingOutputStream implements FileBacked {
    public final FileOutputStream outputStream;
    public final File file;

    public FileOutputHolder(FileOutputStream fileOutputStream, File file) {
        super(fileOutputStream);
        outputStream = fileOutputStream;
        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
