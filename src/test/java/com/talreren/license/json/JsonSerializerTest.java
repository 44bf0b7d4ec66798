/*
 * Pins the text JsonSerializer.toJson writes for strings, numbers, booleans, null, maps,
 * collections, arrays of primitives and objects, and objects read through their getters.
 */
package com.talreren.license.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class JsonSerializerTest {

	/**
	 * Covers get and is prefixes, a null result, an all-capitals name, and a getter taking a
	 * parameter, which must not appear.
	 */
	public static class Bean {
		public String getName() { return "scan"; }
		public boolean isReady() { return true; }
		public String getURL() { return null; }
		public int getPage(int index) { return index; }
	}

	@Test
	public void escapesStrings() {
		// Quote, backslash and forward slash are escaped, and control characters become
		// two-character escapes.
		assertEquals("\"a\\\"b\\\\c\\/d\\n\\t\\r\\b\\f\"", JsonSerializer.toJson("a\"b\\c/d\n\t\r\b\f"));
	}

	@Test
	public void writesMapsCollectionsAndArrays() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("n", 1.5);
		map.put("list", Arrays.asList("x", null, false));
		map.put("ints", new int[] {1, -2});
		map.put("objects", new Object[] {7L, new byte[] {3}});
		assertEquals("{\"n\":1.5,\"list\":[\"x\",null,false],\"ints\":[1,-2],\"objects\":[7,[3]]}",
				JsonSerializer.toJson(map));
		assertEquals("null", JsonSerializer.toJson(null));
		assertEquals("{}", JsonSerializer.toJson(Collections.emptyMap()));
		assertEquals("[]", JsonSerializer.toJson(new Object[0]));
		assertEquals("[]", JsonSerializer.toJson(new double[0]));
	}

	@Test
	public void writesBeansThroughTheirGetters() {
		String json = JsonSerializer.toJson(new Bean());
		assertTrue(json, json.startsWith("{") && json.endsWith("}"));
		// Getter order is not fixed, so fields are sorted before comparing; getURL must give URL,
		// and getClass gives no field.
		String[] fields = json.substring(1, json.length() - 1).split(",");
		Arrays.sort(fields);
		assertEquals("[\"URL\":null, \"name\":\"scan\", \"ready\":true]", Arrays.toString(fields));
		Object noGetters = new Object();
		// With no usable getters, the output is expected to be the object's toString.
		assertEquals(noGetters.toString(), JsonSerializer.toJson(noGetters));
	}
}
