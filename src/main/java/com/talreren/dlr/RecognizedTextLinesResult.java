/*
 * Empty type with no fields, constructors or methods of its own.
 */
package com.talreren.dlr;

public class RecognizedTextLinesResult {
}
