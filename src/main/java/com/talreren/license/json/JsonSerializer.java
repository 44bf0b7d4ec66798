/*
 * Turns any Java value into JSON text by recursive type dispatch in toJson. Null, strings,
 * booleans and numbers become scalars, maps become objects, and collections and object arrays
 * become arrays. Each primitive array type has its own loop, and any other object becomes an
 * object built from its public no-argument getters. Nested values are serialized by calling toJson
 * again, and the output has no whitespace.
 */
package com.talreren.license.json;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class JsonSerializer {

	/**
	 * Converts an object to json string
	 *
	 * @param obj Java POJO
	 * @return String of json format
	 */
	public static String toJson(Object obj) {
		if (obj == null) {
			return "null";
		} else if (obj instanceof String) {
			// Escapes quote, backslash, slash and the five control characters that have short JSON
			// escapes, and copies every other char unchanged; for example a/b comes out as "a\/b".
			String temp = (String) obj;
			StringBuilder sb = new StringBuilder(temp.length() + 20);
			sb.append('"');
			for (int i = 0; i < temp.length(); i++) {
				char c = temp.charAt(i);
				switch (c) {
				case '"':
					sb.append("\\\"");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '/':
					sb.append("\\/");
					break;
				case '\b':
					sb.append("\\b");
					break;
				case '\f':
					sb.append("\\f");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				case '\t':
					sb.append("\\t");
					break;
				default:
					sb.append(c);
				}
			}
			sb.append('"');
			return sb.toString();
		} else if (obj instanceof Boolean) {
			return ((Boolean) obj).toString();
		} else if (obj instanceof Number) {
			return ((Number) obj).toString();
		} else if (obj instanceof Map) {
			String temp;
			// An empty map returns early because the close step below overwrites a trailing comma,
			// which exists only after at least one entry.
			if (((Map<?, ?>) obj).isEmpty()) {
				return "{}";
			}
			Map<?, ?> temp_map = (Map<?, ?>) obj;
			StringBuilder sb = new StringBuilder(temp_map.size() << 4);
			sb.append('{');
			String keyTemp;
			// Keys are read through a String iterator, so a map with non-String keys fails with
			// ClassCastException, and the key text is written as is; the update clause adds a
			// comma after every entry.
			for (Iterator<String> iter = (Iterator<String>) temp_map.keySet().iterator(); iter.hasNext(); sb.append(',')) {
				keyTemp = iter.next();
				Object valueTemp = temp_map.get(keyTemp);
				sb.append('"');
				sb.append(keyTemp);
				sb.append("\":");
				sb.append(toJson(valueTemp));
			}
			// Replaces the last comma with the closing brace: for a map a=1, b=true the builder
			// holds {"a":1,"b":true, before this step and {"a":1,"b":true} after it.
			sb.setCharAt((sb.length() - 1), '}');
			temp = sb.toString();
			return temp;
		} else if (obj instanceof Collection) {
			// Collections become an Object[] and go through the array branch, so a List and an
			// array with the same elements give the same text.
			return toJson(((Collection<?>) obj).toArray());
		} else if (obj instanceof Object[]) {
			Object[] array = (Object[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			// Initial capacity guesses 16 chars per element (length << 4); the builder grows if it
			// needs more.
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (Object tmpObj : array) {
				sb.append(toJson(tmpObj));
				sb.append(',');
			}
			// Same trailing-comma step, so [1,2, becomes [1,2].
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else if (obj instanceof int[]) {
			// Primitive arrays do not match Object[], so each primitive type needs its own branch;
			// char[] matches none of them and falls to the last branch, which returns its toString
			// text.
			int[] array = (int[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (int tmpInt : array) {
				sb.append(Integer.toString(tmpInt));
				sb.append(',');
			}
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else if (obj instanceof boolean[]) {
			boolean[] array = (boolean[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (boolean tmpBoolean : array) {
				sb.append(Boolean.toString(tmpBoolean));
				sb.append(',');
			}
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else if (obj instanceof long[]) {
			long[] array = (long[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (long tmpLong : array) {
				sb.append(Long.toString(tmpLong));
				sb.append(',');
			}
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else if (obj instanceof float[]) {
			float[] array = (float[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (float tmpFloat : array) {
				sb.append(Float.toString(tmpFloat));
				sb.append(',');
			}
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else if (obj instanceof double[]) {
			double[] array = (double[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (double tmpDouble : array) {
				sb.append(Double.toString(tmpDouble));
				sb.append(',');
			}
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else if (obj instanceof short[]) {
			short[] array = (short[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (short tmpShort : array) {
				sb.append(Short.toString(tmpShort));
				sb.append(',');
			}
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else if (obj instanceof byte[]) {
			byte[] array = (byte[]) obj;
			if (array.length == 0) {
				return "[]";
			}
			StringBuilder sb = new StringBuilder(array.length << 4);
			sb.append('[');
			for (byte tmpByte : array) {
				sb.append(Byte.toString(tmpByte));
				sb.append(',');
			}
			sb.setCharAt((sb.length() - 1), ']');
			return sb.toString();
		} else {
			// getMethods lists public methods, inherited ones included, in no fixed order, so the
			// order of fields in the output can vary.
			Method[] methods = obj.getClass().getMethods();
			StringBuilder sb = new StringBuilder(methods.length << 4);
			sb.append('{');
			for (Method method : methods) {
				try {
					String methodName = method.getName();
					String key = "";
					// The rest of the name after "get" becomes the key; getClass is skipped
					// through blackFields, so beans do not emit a class entry.
					if (methodName.startsWith("get")) {
						key = methodName.substring(3);
						// Getters that are not serialized
						String[] blackFields = {"Class"};
						boolean isBlackField = false;
						for (int k = 0; k < blackFields.length; k++) {
							if (blackFields[k].equals(key)) {
								isBlackField = true;
							}
						}
						if (isBlackField) {
							continue;
						}
					} else if (methodName.startsWith("is")) {
						key = methodName.substring(2);
					}
					// Only names with an uppercase letter after the prefix and no parameters count
					// as properties, so get() and a method named getaway are skipped.
					if ((key.length() > 0) && (Character.isUpperCase(key.charAt(0)))
							&& (method.getParameterTypes().length == 0)) {
						// Key naming: getX gives x and getName gives name, but getURL keeps URL
						// because its second letter is also uppercase.
						if (key.length() == 1) {
							key = key.toLowerCase();
						} else if (!Character.isUpperCase(key.charAt(1))) {
							key = key.substring(0, 1).toLowerCase() + key.substring(1);
						}
						Object value = method.invoke(obj, new Object[0]);
						sb.append('"');
						sb.append(key);
						sb.append('"');
						sb.append(':');
						sb.append(toJson(value));
						sb.append(',');
					}
				} catch (Exception e) {
					// Any reflection failure, including an exception thrown inside a getter, is
					// wrapped in an unchecked RuntimeException that keeps the cause.
					throw new RuntimeException("Exception when wrapping beans into JSON format:" + e.getMessage(), e);
				}
			}
			String temp;
			// A length of 1 means only the opening brace was written and no property was found, so
			// the object's toString text is returned unquoted in place of {}.
			if (sb.length() == 1)
				temp = obj.toString();
			else {
				sb.setCharAt((sb.length() - 1), '}');
				temp = sb.toString();
			}
			return temp;
		}
	}
}
