package app.localfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Working out a local file's book type (job S29): a file is loaded with its type from the
 * extension, its display name and its pinyin sort key; a path is classified on its own rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalFileTest {

    @Test
    public void load_takesTypeNameAndPinyinFromTheFile() throws Exception {
        File dir = Files.createTempDirectory("books").toFile();
        File book = new File(dir, "三国.TXT");
        Files.write(book.toPath(), new byte[] {'a', 'b', 'c'});

        LocalFile file = new LocalFile(book);

        assertEquals(1, file.getType());
        assertTrue(file.isTextType());
        assertTrue(file.isReadyFile());
        assertEquals("三国", file.getName());
        assertEquals("TXT", file.extension);
        assertEquals(3, file.size);
        assertEquals("sanguo", file.pinyin);

        LocalFile folder = new LocalFile(dir);
        assertTrue(folder.isFolder());
        assertFalse(folder.isReadyFile());
        assertEquals(1, folder.size);
    }

    @Test
    public void types_byExtensionAndByPath() {
        assertEquals(6, LocalFile.getTypeByExtension("JPG"));
        assertEquals(7, LocalFile.getTypeByExtension("prc"));
        assertEquals(-1, LocalFile.getTypeByExtension("README"));
        assertEquals(11, LocalFile.getTypeFromPath("/sdcard/a.jpg"));
        assertEquals(10, LocalFile.getTypeFromPath("/sdcard/moon.ebk3"));
        assertEquals(9, LocalFile.getTypeFromPath("/sdcard/tale.ebk3"));
        assertEquals(26, LocalFile.getTypeFromPath("/sdcard/x.voice"));
        assertTrue(LocalFile.isOfficeExtension("xlsx"));
        assertFalse(LocalFile.isOfficeExtension("DOC"));
    }
}
