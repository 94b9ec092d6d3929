/*
 * Disk-cache writer that holds one value together with its encoder and options, and writes that
 * value to the file the cache hands it; the encoder's boolean result is the write result.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.File;

public class DataFileWriter<DataType> implements DiskCache3.Writer2 {
    public final FileValidator<DataType> encoder;
    public final DataType data;
    public final Options options;

    public DataFileWriter(FileValidator<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File file) {
        return this.encoder.validate(this.data, file, this.options);
    }
}
