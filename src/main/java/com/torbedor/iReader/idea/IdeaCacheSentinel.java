/*
 * Declares an empty class with no fields or methods.
 */
package com.torbedor.iReader.idea;

public class IdeaCacheSentinel {
}
