/*
 * Declares no members, so its instances carry no data of their own.
 */
package com.talreren.core.basic_structures;

public class OriginalImageResultItem {
}
