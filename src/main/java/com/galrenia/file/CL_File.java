package com.galrenia.file;

import java.io.File;

public class CL_File {

	// the part of the file's name after its last dot, in lower case and without the dot,
	// or null when the name has none
	public static String getExtension(File f) {
		String sName = f.getName();
		int iDot = sName.lastIndexOf('.');
		if (iDot < 0) return null;
		// A name ending in a dot gives an empty string, not null.
		return sName.substring(iDot + 1).toLowerCase();
	}
}
