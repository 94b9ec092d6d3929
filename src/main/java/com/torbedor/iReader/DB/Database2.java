package com.torbedor.iReader.DB;

/**
 * A handle on a database that lives in a file the subclass chooses (for example on shared
 * storage); see {@link DatabaseHandle}.
 */
public abstract class Database2 extends DatabaseHandle {
}
