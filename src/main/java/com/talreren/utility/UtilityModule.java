package com.talreren.utility;

public class UtilityModule {

	static {
		// Reading the field forces the loader class to initialize
		int status = NativeLoader.status;
	}

	public static String getVersion()
	{
		// Joins the fixed wrapper version with the native algorithm version read at runtime.
		return "1.4.30(Algorithm:" + nativeModuleGetVersion() + ")";
	}


	public native static String nativeModuleGetVersion();

}
