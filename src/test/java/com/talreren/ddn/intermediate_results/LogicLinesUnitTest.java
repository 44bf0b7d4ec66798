/*
 * Checks that a logic-lines unit stores each segment mapped through its matrix, or unchanged when
 * the matrix is null. It also checks that set, remove and removeAll keep indices contiguous, and
 * that an out-of-range index returns a nonzero code and changes nothing. Each test uses its own
 * handle.
 */
package com.talreren.ddn.intermediate_results;

import static com.talreren.Example.line;
import static com.talreren.Example.logicLinesUnit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogicLinesUnitTest {

	private static void assertLine(int x1, int y1, int x2, int y2, LineSegment line) {
		assertEquals(x1 + "," + y1 + " " + x2 + "," + y2, line.getStartPoint().x + "," + line.getStartPoint().y
				+ " " + line.getEndPoint().x + "," + line.getEndPoint().y);
	}

	@Test
	public void keepsLinesMappedThroughTheMatrix() throws Exception {
		LogicLinesUnit unit = logicLinesUnit(101);
		Matrix matrix = new Matrix();
		matrix.setScale(2, 3);
		// Scale then translate: a point x,y maps to 2x+10, 3y+20.
		matrix.postTranslate(10, 20);
		assertEquals(0, unit.addLogicLine(line(0, 0, 5, 5), null));
		assertEquals(0, unit.addLogicLine(line(1, 2, 3, 4), matrix));
		assertEquals(0, unit.addLogicLine(line(7, 7, 8, 8), null));
		assertEquals(3, unit.getCount());
		// 1,2 maps to 12,26 and 3,4 to 16,32.
		assertLine(12, 26, 16, 32, unit.getLogicLine(1));

		assertEquals(0, unit.setLogicLine(0, line(2, 2, 3, 3), matrix));
		// 2,2 maps to 14,26 and 3,3 to 16,29; set replaces in place, leaving three lines.
		assertLine(14, 26, 16, 29, unit.getLogicLines()[0]);

		assertEquals(0, unit.removeLogicLine(0));
		LineSegment[] lines = unit.getLogicLines();
		assertEquals(2, lines.length);
		// Removing index 0 shifts each later line down by one.
		assertLine(12, 26, 16, 32, lines[0]);
		assertLine(7, 7, 8, 8, lines[1]);

		unit.removeAllLogicLines();
		assertEquals(0, unit.getCount());
		assertEquals(0, unit.getLogicLines().length);
	}

	@Test
	public void indexOutOfRangeChangesNothing() throws Exception {
		LogicLinesUnit unit = logicLinesUnit(102);
		unit.addLogicLine(line(1, 1, 2, 2), null);
		assertNotEquals(0, unit.setLogicLine(1, line(9, 9, 9, 9), null));
		assertNotEquals(0, unit.removeLogicLine(1));
		assertNotEquals(0, unit.removeLogicLine(-1));
		// An index past the end is expected to give null rather than throw.
		assertNull(unit.getLogicLine(1));
		assertEquals(1, unit.getCount());
		assertLine(1, 1, 2, 2, unit.getLogicLine(0));
	}
}
