/*
 * Describes one listed theme, style or layout. Entries sort by ascending weight through compareTo,
 * which casts its argument to ThemeEntry.
 */
package com.torbedor.iReader.read.Config;

public class ThemeEntry implements Comparable<Object> {

		public int weight;
		public String themeId, themeName, thumb;
		
		public int compareByWeight(ThemeEntry another)
		{
			return this.weight - another.weight;
		}

		@Override
		public int compareTo(Object another) {
			return compareByWeight((ThemeEntry)another);
		}
	}
