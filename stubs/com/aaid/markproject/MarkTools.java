package com.aaid.markproject;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/*
 * Stand-in for the AAID "mark" tool (a vendor library, not served): two device marks used in
 * advertising ids. getBootMark() is the kernel's id of the current boot, getUpdateMark() marks the
 * installed system build (its build time), so it changes when the system is updated.
 */
public class MarkTools {
    /** The kernel's boot id, or null where it can't be read. */
    public String getBootMark() {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = r.readLine();
            return line != null ? line.trim() : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The build time of the installed system, in seconds. */
    public String getUpdateMark() {
        return String.valueOf(Build.TIME / 1000);
    }
}
