/*
 * Has no fields or methods, so a ParsedResult holds no data.
 */
package com.talreren.dcp;

public class ParsedResult {
}
