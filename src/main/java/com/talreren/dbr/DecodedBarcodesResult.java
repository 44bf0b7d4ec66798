/*
 * Declares no members; an instance carries nothing beyond its type.
 */
package com.talreren.dbr;

public class DecodedBarcodesResult {
}
