/*
 * Holds a native filter object, created in the constructor and destroyed in finalize, and forwards
 * per-type settings to it. The settings are deduplication, cross verification, duplicate forget
 * time, latest overlapping and max overlapping frames, each keyed by a captured result item type
 * integer. The CapturedResultFilter callbacks are empty on the Java side, and the native side
 * receives a reference to this object when the filter is created.
 */
package com.talreren.utility;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.cvr.CapturedResultFilter;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.DetectedQuadsResult;
import com.talreren.ddn.NormalizedImagesResult;
import com.talreren.dlr.RecognizedTextLinesResult;

public class MultiFrameResultCrossFilter implements CapturedResultFilter
{
	static {
		// Reading the field forces the loader class to initialize
		int status = NativeLoader.status;
	}

	/**
	 * Native handle, where 0 means there is no native filter; several methods check for 0 and skip
	 * the call, in which case the getters return 0 or false.
	 */
	private long mFilterInstance = 0;

	public MultiFrameResultCrossFilter()
	{
		// Hands this object to native code while the filter is created; the returned handle is
		// used by every later call.
		mFilterInstance = nativeCreateFilterInstance(this);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Frees the native filter after super.finalize, when the garbage collector finalizes this
		// object.
		nativeDestroyFilterInstance(mFilterInstance);
	}

	/**
	 * This and the other receive callbacks below have empty bodies, so passing results to them
	 * from Java has no effect.
	 */
	@Override
	public void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
	}

	@Override
	public void onDetectedQuadsReceived(DetectedQuadsResult result) {
	}

	@Override
	public void onNormalizedImagesReceived(NormalizedImagesResult result) {
	}

	@Override
	public void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {
	}

	@Override
	public void onOriginalImageResultReceived(OriginalImageResultItem image) {
		
	}

	@Override
	public void onParsedResultsReceived(ParsedResult results) {
		
	}

	/**
	 * Unlike the deduplication and verification methods, this forwards the handle without checking
	 * it for 0.
	 */
	public void enableLatestOverlapping(int capturedResultItemType, boolean value)
	{
		nativeEnableLatestOverlapping(mFilterInstance, capturedResultItemType, value);
	}

	/**
	 * Turns cross verification on or off for one result type; with no native filter the call does
	 * nothing.
	 */
	public void enableResultCrossVerification(int capturedResultItemType, boolean value) {
		if (mFilterInstance != 0) {
			nativeEnableResultCrossVerification(mFilterInstance, capturedResultItemType, value);
		}
	}

	public void enableResultDeduplication(int capturedResultItemType, boolean value) {
		if (mFilterInstance != 0) {
			nativeEnableResultDeduplication(mFilterInstance, capturedResultItemType, value);
		}
	}

	/**
	 * Returns 0 when no native filter exists, and otherwise the native value for that result type.
	 */
	public int getDuplicateForgetTime(int capturedResultItemType)
	{
		if (mFilterInstance != 0)
		{
			return nativeGetDuplicateForgetTime(mFilterInstance, capturedResultItemType);
		}
		
		return 0;
	}

	/**
	 * Forwards the handle without the zero check, like the other overlapping methods.
	 */
	public int getMaxOverlappingFrames(int capturedResultItemType)
	{
		return nativeGetMaxOverlappingFrames(mFilterInstance, capturedResultItemType);
	}

	public boolean isLatestOverlappingEnabled(int capturedResultItemType)
	{
		return nativeIsLatestOverlappingEnabled(mFilterInstance, capturedResultItemType);
	}

	public boolean isResultCrossVerificationEnabled(int capturedResultItemType)
	{
		if (mFilterInstance != 0)
		{
			return nativeIsResultCrossVerificationEnabled(mFilterInstance, capturedResultItemType);
		}
		
		return false;
	}

	public boolean isResultDeduplicationEnabled(int capturedResultItemType)
	{
		if (mFilterInstance != 0)
		{
			return nativeIsResultDeduplicationEnabled(mFilterInstance, capturedResultItemType);
		}
		return false;
	}

	/**
	 * When no native filter exists the value is dropped, and nothing reports this to the caller.
	 */
	public void setDuplicateForgetTime(int capturedResultItemType, int value)
	{
		if (mFilterInstance != 0)
		{
			nativeSetDuplicateForgetTime(mFilterInstance, capturedResultItemType, value);
		}
	}

	public void setMaxOverlappingFrames(int capturedResultItemType, int value)
	{
		nativeSetMaxOverlappingFrames(mFilterInstance, capturedResultItemType, value);
	}


	private native long nativeCreateFilterInstance(MultiFrameResultCrossFilter filterObj);

	private native void nativeDestroyFilterInstance(long filterObj);

	private native void nativeEnableLatestOverlapping(long filterObj, int capturedResultItemType, boolean value);

	private native void nativeEnableResultCrossVerification(long filterObj, int capturedResultItemType, boolean value);

	private native void nativeEnableResultDeduplication(long filterObj, int capturedResultItemType, boolean value);

	private native int nativeGetDuplicateForgetTime(long filterObj, int capturedResultItemType);

	private native int nativeGetMaxOverlappingFrames(long filterObj, int capturedResultItemType);

	private native boolean nativeIsLatestOverlappingEnabled(long filterObj, int capturedResultItemType);

	private native boolean nativeIsResultCrossVerificationEnabled(long filterObj, int capturedResultItemType);

	private native boolean nativeIsResultDeduplicationEnabled(long filterObj, int capturedResultItemType);

	private native void nativeSetDuplicateForgetTime(long filterObj, int capturedResultItemType, int value);

	private native void nativeSetMaxOverlappingFrames(long filterObj, int capturedResultItemType, int value);

}
