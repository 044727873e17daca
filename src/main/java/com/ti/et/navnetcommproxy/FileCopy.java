package com.ti.et.navnetcommproxy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies files on the host.
 */
public final class FileCopy {

	private FileCopy() {
	}

	/** Copies a file, replacing the destination. */
	public static void copy(File from, File to) throws IOException {
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
