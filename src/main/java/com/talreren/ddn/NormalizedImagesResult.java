/*
 * Carries no data; the class body declares nothing at all.
 */
package com.talreren.ddn;

public class NormalizedImagesResult {
}
