/*
 * Declares an empty public class with no members.
 */
package com.torbedor.iReader.cartoon.ui;

public class CartoonUiMarker {
}
