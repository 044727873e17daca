package com.ti.education.utils.files;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * File helpers.
 */
public final class FileUtilsGen {

	private FileUtilsGen() {
	}

	/** @return a new empty file in the temporary folder */
	public static File createTmpFile(String prefix, String suffix) {
		try {
			return File.createTempFile(prefix, suffix);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
