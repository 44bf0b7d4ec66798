/*
 * Checks that the filter keeps each of its five settings separately per result type, with unset
 * ones reading false or 0. It also checks that once its native handle is zeroed, setters change
 * nothing and getters give those defaults.
 */
package com.talreren.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiFrameResultCrossFilterTest {

	@Test
	public void keepsEachSettingPerType() {
		MultiFrameResultCrossFilter filter = new MultiFrameResultCrossFilter();
		filter.enableResultCrossVerification(1, true);
		filter.enableResultDeduplication(1, true);
		// 3000 is read back unchanged, so the value is stored as given.
		filter.setDuplicateForgetTime(1, 3000);
		filter.enableLatestOverlapping(2, true);
		filter.setMaxOverlappingFrames(2, 7);

		assertTrue(filter.isResultCrossVerificationEnabled(1));
		assertTrue(filter.isResultDeduplicationEnabled(1));
		assertEquals(3000, filter.getDuplicateForgetTime(1));
		assertFalse(filter.isLatestOverlappingEnabled(1));
		// Type 1 got no overlapping settings, so both read as defaults.
		assertEquals(0, filter.getMaxOverlappingFrames(1));

		assertFalse(filter.isResultCrossVerificationEnabled(2));
		assertFalse(filter.isResultDeduplicationEnabled(2));
		assertEquals(0, filter.getDuplicateForgetTime(2));
		assertTrue(filter.isLatestOverlappingEnabled(2));
		assertEquals(7, filter.getMaxOverlappingFrames(2));

		// Turning cross verification off must leave deduplication on the same type as it was.
		filter.enableResultCrossVerification(1, false);
		assertFalse(filter.isResultCrossVerificationEnabled(1));
		assertTrue(filter.isResultDeduplicationEnabled(1));
	}

	@Test
	public void withoutNativeInstanceCallsDoNothing() throws Exception {
		MultiFrameResultCrossFilter filter = new MultiFrameResultCrossFilter();
		Field handle = MultiFrameResultCrossFilter.class.getDeclaredField("mFilterInstance");
		handle.setAccessible(true);
		// Writes 0 into the private mFilterInstance field, the case the test name calls no native
		// instance.
		handle.setLong(filter, 0);
		filter.enableLatestOverlapping(1, true);
		filter.setMaxOverlappingFrames(1, 4);
		filter.enableResultCrossVerification(1, true);
		assertFalse(filter.isLatestOverlappingEnabled(1));
		assertEquals(0, filter.getMaxOverlappingFrames(1));
		assertFalse(filter.isResultCrossVerificationEnabled(1));
	}
}
