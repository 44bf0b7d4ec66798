/*
 * An empty class: no state, no behavior, only the type.
 */
package com.talreren.ddn;

public class DetectedQuadsResult {
}
