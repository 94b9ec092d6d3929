/*
 * Accepts a name when it ends with the owning FileCleaner's prefix string, read afresh at each
 * call.
 */
package com.torbedor.iReader.voice.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileSuffixFilter implements FilenameFilter
{
	public final FileCleaner cleaner;

	public FileSuffixFilter(FileCleaner cleaner)
	{
		this.cleaner = cleaner;
	}

	@Override
	public boolean accept(File dir, String filename)
	{
		return filename.endsWith(cleaner.prefix);
	}
}
