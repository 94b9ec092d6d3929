package com.torbedor.iReader.voice.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders a FileCleaner's files oldest first (by last change), so the cleaner deletes the oldest
 * ones.
 */
public class FileComparator implements Comparator<File>
{
	public final FileCleaner cleaner;

	public FileComparator(FileCleaner cleaner)
	{
		this.cleaner = cleaner;
	}

	@Override
	public int compare(File a, File b)
	{
		return Long.compare(a.lastModified(), b.lastModified());
	}
}
