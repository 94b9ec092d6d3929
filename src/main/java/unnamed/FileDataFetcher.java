/*
 * Wraps a File as a direct resource, handing it to the base class.
 */
package unnamed;

import java.io.File;

public class FileDataFetcher extends DirectResource<File> {

    public FileDataFetcher(File file) {
        super(file);
    }

}
