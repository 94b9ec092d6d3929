/*
 * Loads the native bspatch library at class initialization and passes a file path to its JNImain
 * entry, one caller at a time, returning its int result.
 */
package com.nearme.patchtool;

public class Patch
{

    static
    {
        try
        {
            System.loadLibrary("bspatch");
        }
        catch (Exception exception1)
        {
            
        }
    }

    private static native int JNImain(String s);

    public Patch()
    {
    }

    public static synchronized int applyPatch(String apkFilePath)
    {
        int cnt = JNImain(apkFilePath);
        return cnt;
    }
}
