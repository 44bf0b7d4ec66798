/*
 * Loads the native library in class initialization, so the first outside read of status triggers
 * the load.
 */
package com.talreren.utility;

/**
 * Loads the native library once; classes with native methods read {@link #status} first.
 */
public final class NativeLoader {

	/** 0 once the native library is loaded. */
	public static final int status;

	static {
		System.loadLibrary("talreren");
		status = 0;
	}

	private NativeLoader() {}
}
