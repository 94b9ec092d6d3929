/*
 * Static helpers for plain text files under the external storage root: create a directory, write a
 * whole string as UTF-8, read it back, and build a file path beneath that root. Errors are caught
 * and printed instead of thrown. Callers learn of a failure only through a null read result or a
 * missing file.
 */
package unnamed

import android.os.Environment

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset

class ExternalStorage {

    companion object {
        private val externalDir = Environment.getExternalStorageDirectory()

        fun ensureDir(dir: String) {
            File(dir).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        }

        /**
         * Replaces any existing contents, since the stream is opened without append. Any exception
         * along the way is printed and swallowed.
         */
        fun writeText(file: File, text: String) {
            try {
                if (!file.exists()) {
                    file.createNewFile()
                }
                val outStream = FileOutputStream(file)
                val bytes = text.toByteArray(Charset.forName("utf-8"))
                outStream.write(bytes)
                outStream.flush()
                outStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A missing file gives an empty string and a read error gives null. The buffer is sized by
         * available() and filled by a single read call, and the text is also printed to standard
         * output.
         */
        fun readText(file: File): String? {
            if (!file.exists()) return ""
            try {
                val inputStream = FileInputStream(file)
                val length = inputStream.available()
                val buffer = ByteArray(length)
                inputStream.read(buffer)
                inputStream.close()
                val stringStack = String(buffer, Charsets.UTF_8)
                println(stringStack)
                return stringStack
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * The directory is created as root/subDir, but the file path joins subDir and fileName
         * with no separator, so subDir must end with a slash. For example, subDir "data/" and
         * fileName "a.txt" give root/data/a.txt.
         */
        fun getStorageFile(subDir: String, fileName: String): File {
            ensureDir("${externalDir.path}/$subDir")
            return File(externalDir, subDir + fileName)
        }
    }
}
