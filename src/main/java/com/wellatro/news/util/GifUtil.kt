/*
 * Checks whether a file looks like a GIF from its first four bytes and its last byte, using a
 * lazily created, synchronized singleton.
 */
package com.wellatro.news.util

import java.io.File
import java.io.FileInputStream

class GifUtil private constructor() {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GifUtil() }
    }

    fun isGifFile(resFile:File) :Boolean{
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(resFile)
            // Slot 4 is filled later from the last byte. read returns -1 at end of file, which
            // matches no expected character, so a too-short file yields false.
            val flag = intArrayOf(
                    inputStream.read(), inputStream.read(), inputStream.read(), inputStream.read(), 0
            )

            // Skips to one byte before the end, so the next read returns the file's final byte.
            inputStream.skip((inputStream.available() - 1).toLong())

            flag[4] = inputStream.read()
            // "GIF8" header and ';' trailer
            return flag[0] == 'G'.toInt() && flag[1] == 'I'.toInt() && flag[2] == 'F'.toInt() && flag[3] == '8'.toInt() && flag[4] == ';'.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return false
    }

}
