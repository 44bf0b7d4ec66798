/*
 * Declares one callback for each of six kinds of capture result; an implementation must supply all
 * six, each gets only its own kind's result object, and no order among the calls is fixed here.
 */
package com.talreren.cvr;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.DetectedQuadsResult;
import com.talreren.ddn.NormalizedImagesResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * Receives the results of a capture, each kind through its own callback.
 */
public interface CapturedResultFilter {

	void onDecodedBarcodesReceived(DecodedBarcodesResult result);

	void onDetectedQuadsReceived(DetectedQuadsResult result);

	void onNormalizedImagesReceived(NormalizedImagesResult result);

	void onRecognizedTextLinesReceived(RecognizedTextLinesResult result);

	void onOriginalImageResultReceived(OriginalImageResultItem image);

	void onParsedResultsReceived(ParsedResult results);
}
