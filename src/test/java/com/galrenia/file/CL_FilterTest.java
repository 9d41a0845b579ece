/*
 * Checks that CL_Filter accepts folders and files whose extension matches its own in any case,
 * rejects other or missing extensions, and sorts by extension. touch creates each test file empty
 * in a JUnit temporary folder.
 */
package com.galrenia.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CL_FilterTest {

	@Test
	void acceptsFoldersAndFilesOfItsExtensionAndSortsByExtension(@TempDir File _oDir) throws IOException {
		CL_Filter oFilter = new CL_Filter("png", "Images PNG");
		// A folder is accepted regardless of its name.
		assertTrue(oFilter.accept(_oDir));
		assertTrue(oFilter.accept(touch(_oDir, "a.png")));
		// Upper-case extension still accepted, so matching ignores case.
		assertTrue(oFilter.accept(touch(_oDir, "B.PNG")));
		assertFalse(oFilter.accept(touch(_oDir, "c.jpg")));
		assertFalse(oFilter.accept(touch(_oDir, "noext")));

		List<CL_Filter> oFilters = new ArrayList<CL_Filter>(List.of(oFilter, new CL_Filter("gif", "Images GIF"), new CL_Filter("bmp", "Images BMP")));
		// Needs CL_Filter to be Comparable; png, gif, bmp sort to bmp, gif, png.
		Collections.sort(oFilters);
		assertEquals(List.of("bmp", "gif", "png"), oFilters.stream().map(CL_Filter::getFilter).toList());
	}

	private static File touch(File _oDir, String _sName) throws IOException {
		File oFile = new File(_oDir, _sName);
		// createNewFile returns false when the file already exists, so a repeated name fails here.
		assertTrue(oFile.createNewFile());
		return oFile;
	}
}
