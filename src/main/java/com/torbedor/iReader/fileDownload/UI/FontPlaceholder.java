/*
 * Declares an empty class with no fields or methods.
 */
package com.torbedor.iReader.fileDownload.UI;

public class FontPlaceholder {
}
