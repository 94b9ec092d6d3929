/*
 * Declares an empty class with no fields or methods.
 */
package com.torbedor.iReader.ui.view;

public class EmptyHolder {
}
