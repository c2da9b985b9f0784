/*
 * Passes a FileOutputStream to ForwardingOutputStream and keeps the File next to it, so getFile
 * can report which file backs the stream.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;

public final class FileOutputWrapper extends ForwardingOutputStream implements FileSource {
    public final FileOutputStream stream;
    public final File file;

    public FileOutputWrapper(FileOutputStream stream, File file) {
        super(stream);
        this.stream = stream;
        this.file = file;
    }

    @Override
    public final File getFile() {
        return this.file;
    }
}
