/*
 * Calls the library and prints what it gives: the version, the filter settings read back for
 * result types 1 and 2, and the outcome of a series of logic-line edits, collected in one map and
 * printed per entry and then whole as JSON.
 */
package com.talreren;

import android.graphics.Matrix;
import android.graphics.Point;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.ddn.intermediate_results.LogicLinesUnit;
import com.talreren.license.json.JsonSerializer;
import com.talreren.utility.MultiFrameResultCrossFilter;
import com.talreren.utility.UtilityModule;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example, run by the README's example command; not part of the default test run.
 * It runs under Robolectric, since android.graphics.Matrix needs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/** The Java side of the native logic-lines unit behind handle, made as the native side does through JNI. */
	public static LogicLinesUnit logicLinesUnit(long handle) throws ReflectiveOperationException {
		// LogicLinesUnit must declare a constructor taking one long; setAccessible lets it be
		// non-public.
		Constructor<LogicLinesUnit> constructor = LogicLinesUnit.class.getDeclaredConstructor(long.class);
		constructor.setAccessible(true);
		return constructor.newInstance(handle);
	}

	public static LineSegment line(int x1, int y1, int x2, int y2) {
		return new LineSegment(new Point(x1, y1), new Point(x2, y2));
	}

	private static int[][] lines(LogicLinesUnit unit) {
		LineSegment[] segments = unit.getLogicLines();
		int[][] lines = new int[segments.length][];
		for (int i = 0; i < lines.length; i++) {
			Point start = segments[i].getStartPoint(), end = segments[i].getEndPoint();
			lines[i] = new int[] {start.x, start.y, end.x, end.y};
		}
		return lines;
	}

	@Test
	public void run() throws Exception {
		// Insertion order is kept, so entries print in the order the steps ran.
		Map<String, Object> results = new LinkedHashMap<>();
		results.put("version", UtilityModule.getVersion());

		MultiFrameResultCrossFilter filter = new MultiFrameResultCrossFilter();
		filter.enableResultCrossVerification(1, true);
		filter.enableResultDeduplication(1, true);
		filter.setDuplicateForgetTime(1, 3000);
		filter.enableLatestOverlapping(2, true);
		filter.setMaxOverlappingFrames(2, 5);
		for (int type = 1; type <= 2; type++) {
			results.put("filter type " + type, new Object[] {
					filter.isResultCrossVerificationEnabled(type), filter.isResultDeduplicationEnabled(type),
					filter.getDuplicateForgetTime(type), filter.isLatestOverlappingEnabled(type),
					filter.getMaxOverlappingFrames(type)});
		}

		LogicLinesUnit unit = logicLinesUnit(1);
		Matrix shift = new Matrix();
		shift.setTranslate(100, 50);
		// If the unit maps lines through the matrix as LogicLinesUnitTest expects, 0,0 to 10,10 is
		// stored as 100,50 to 110,60.
		results.put("add with matrix", unit.addLogicLine(line(0, 0, 10, 10), shift));
		results.put("add with none", unit.addLogicLine(line(1, 2, 3, 4), null));
		results.put("lines after adding", lines(unit));
		// Index 1 is the second line, 1,2 to 3,4, which becomes 5,5 to 6,6.
		results.put("set line 1", unit.setLogicLine(1, line(5, 5, 6, 6), null));
		// The later line moves down, leaving only 5,5 to 6,6, at index 0.
		results.put("remove line 0", unit.removeLogicLine(0));
		// With one line left, index 7 is out of range, so a nonzero code is expected and nothing
		// changes; count then reads 1.
		results.put("remove line 7", unit.removeLogicLine(7));
		results.put("count", unit.getCount());
		results.put("lines at the end", lines(unit));

		for (Map.Entry<String, Object> result : results.entrySet()) {
			System.out.println(result.getKey() + ": " + JsonSerializer.toJson(result.getValue()));
		}
		System.out.println("As JSON: " + JsonSerializer.toJson(results));
	}
}
