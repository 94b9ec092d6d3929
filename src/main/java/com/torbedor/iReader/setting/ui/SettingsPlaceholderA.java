/*
 * Empty class with no fields or methods, holding no state.
 */
package com.torbedor.iReader.setting.ui;

public class SettingsPlaceholderA {
}
