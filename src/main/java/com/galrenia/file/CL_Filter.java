/*
 * File-chooser filter that shows directories and files whose extension equals one given string,
 * with a display description; filters sort by that string.
 */
package com.galrenia.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CL_Filter extends FileFilter implements Comparable<Object> {

	private String m_sFilter = null;
	private String m_sDescription = null;
    
    public CL_Filter(String _sFilter, String _sDescription) {
    	m_sFilter = _sFilter;
    	m_sDescription = _sDescription;
    }

    @Override
    public boolean accept(File f) {
		
    	// accept all directories
		if (f.isDirectory()) return true;
		
		// files with an extension
		if (f.isFile()) {
			
	    	String extension = CL_File.getExtension(f);
	        if (extension == null) return false;
	        // String.equals is case-sensitive, so a match needs exactly the text
	        // CL_File.getExtension returns.
	        if (extension.equals(m_sFilter)) return true;
	    }
	        
	    // Reached for files whose extension differs, and for paths that are neither a directory
	    // nor a file.
	    return false;
	}

    public String getFilter() {
    	return m_sFilter;
    }

    @Override
    public String getDescription() {
        return m_sDescription;
    }

	@Override
	public int compareTo(Object _sFilter) {
		// Orders filters alphabetically by extension; passing anything that is not a CL_Filter
		// throws ClassCastException.
		return m_sFilter.compareTo(((CL_Filter)_sFilter).getFilter());
	}
}
