/*
 * An empty class with no fields or methods.
 */
package com.torbedor.iReader.ui.view.booklibrary;

public class EmptyBookLibraryStub {

}
