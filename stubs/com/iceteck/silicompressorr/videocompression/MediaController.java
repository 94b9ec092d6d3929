package com.iceteck.silicompressorr.videocompression;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Stand-in for SiliCompressor's MediaController (not served). The stand-in has no video encoder:
 * convertVideo copies the source video unchanged into the destination folder, and cachedFile names
 * the copy, so callers get a playable file of the same video.
 */
public class MediaController {
    /** The file the last conversion wrote. */
    public static File cachedFile;

    private static final MediaController INSTANCE = new MediaController();

    public static MediaController getInstance() {
        return INSTANCE;
    }

    /** True when the output file was written. */
    public boolean convertVideo(String sourcePath, File destDir, int outWidth, int outHeight, int outBitrate, String... extra) {
        File source = new File(sourcePath);
        if (!source.isFile()) {
            return false;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        File out = new File(destDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            out.delete();
            return false;
        }
        cachedFile = out;
        return true;
    }
}
