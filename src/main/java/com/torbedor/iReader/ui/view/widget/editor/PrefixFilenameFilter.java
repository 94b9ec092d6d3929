/*
 * Accepts file names that start with the given prefix, case-sensitively; DraftStorage uses it to
 * list one edit type's drafts.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {

	public final String prefix;

	public PrefixFilenameFilter(String withPrefix) {
		prefix = withPrefix;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.startsWith(prefix);
	}
}
