/*
 * Deletes deleteCount of the files in dir whose names end with prefix, taking the first ones in
 * FileComparator order, once at least minCount files match.
 */
package com.torbedor.iReader.voice.util;

import java.io.File;
import java.util.Arrays;

public class FileCleaner
{
	public File dir;
	public String prefix;
	public int minCount;
	public int deleteCount;

	public FileCleaner(File dir, String prefix, int minCount, int deleteCount)
	{
		this.dir = dir;
		this.prefix = prefix;
		this.minCount = minCount;
		this.deleteCount = deleteCount;

		// Guarantees length ≥ minCount ≥ deleteCount in cleanOldFiles, so the delete loop stays in
		// bounds.
		if(deleteCount > minCount) 
			throw new IllegalArgumentException("清理长度大于总长度");
	}

	public void cleanOldFiles()
	{
		File[] files = dir.listFiles(new FileSuffixFilter(this));
		if(files == null || files.length < minCount)
			return;

		Arrays.sort(files, new FileComparator(this));
		for(int i = 0; i < deleteCount; ++i)
		{
			files[i].delete();
		}
	}
}
