package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Three content checks on an InputStream, one each for JPEG, PNG and WebP, each allowed to throw
 * IOException.
 */
public interface ImageFormatChecker {

    boolean isJpeg(InputStream inputStream) throws IOException;

    boolean isPng(InputStream inputStream) throws IOException;

    boolean isWebp(InputStream inputStream) throws IOException;
}
