/*
 * Checks that getVersion is the fixed 1.4.30 with (Algorithm: native version) appended, the native
 * part being non-empty.
 */
package com.talreren.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityModuleTest {

	@Test
	public void versionJoinsTheNativeAlgorithmVersion() {
		String algorithm = UtilityModule.nativeModuleGetVersion();
		assertFalse(algorithm.isEmpty());
		assertEquals("1.4.30(Algorithm:" + algorithm + ")", UtilityModule.getVersion());
	}
}
