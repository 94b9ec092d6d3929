/*
 * Debug assertions: assertIt and throwIt build a DebugException, then either throw it when the
 * debug flag is set or write its stack trace to a timestamped text file on a background thread.
 * The flag starts from DebugFlags.isDebug(), and setIsDebugBuild can override it. Each constructor
 * resets it from DebugFlags, and throwIt constructs before it reads the flag, so the DebugFlags
 * value is what decides.
 */
package com.wellatro.news.common.exception;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.IoUtils;
import unnamed.DebugFlags;
import unnamed.FileCacheUtil;
import unnamed.ThreadUtil;

public final class DebugException extends IllegalStateException{

    public static final long serialVersionUID = -2628988734705147543L;

    /**
     * This folder name is appended to FileCacheUtil.getFilesRoot() to form the folder for the
     * report files.
     */
    public static final String EXCEPTION_FOLDER = "/ecp";

    public static boolean sIsDebugBuild = DebugFlags.isDebug();

    public DebugException(){
        super();
        sIsDebugBuild = DebugFlags.isDebug();
    }

    public DebugException(String message){
        super(message);
        sIsDebugBuild = DebugFlags.isDebug();
    }

    /**
     * A false expression reaches throwIt; a true one does nothing.
     */
    public static void assertIt(boolean expression, String message){
        if(!expression){
            throwIt(message);
        }
    }

    public static void setIsDebugBuild(boolean isDebugBuild) {
        sIsDebugBuild = isDebugBuild;
    }

    public static void assertIt(boolean expression){
        assertIt(expression, null);
    }

    public static void throwIt(){
        throwIt(null);
    }

    public static void throwIt(String message){
        final IllegalStateException exception;
        // A null or empty message both produce the exception that has no message.
        if(TextUtils.isEmpty(message)){
            exception = new DebugException();
        }
        else{
            exception = new DebugException(message);
        }

        if(sIsDebugBuild){
            throw exception;
        }
        else{
            // In release mode the stack trace is captured as a string and the caller carries on
            // instead of crashing.
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            exception.printStackTrace(new PrintStream(outputStream));
            writeDetailToFile(outputStream.toString());
        }
    }

    /**
     * Returns at once; the write runs later on ThreadUtil's background thread.
     */
    public static void writeDetailToFile(final String msg){
        ThreadUtil.runOnBackground(new Runnable(){
            @Override
            public void run(){
                FileOutputStream fos = null;
                try{
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    final long now = System.currentTimeMillis();
                    // Names are precise only to the second, so two reports in the same second
                    // share one file, and the later write replaces the earlier one because the
                    // stream is not opened for append.
                    final String fileName = sdf.format(new Date(now)) + ".txt";
                    final File folder = new File(FileCacheUtil.getFilesRoot() + EXCEPTION_FOLDER);
                    if(!folder.exists()){
                        folder.mkdirs();
                    }
                    final File file = new File(folder, fileName);
                    fos = new FileOutputStream(file);
                    fos.write(msg.getBytes());
                }
                catch(FileNotFoundException e){
                    e.printStackTrace();
                }
                catch(IOException e){
                    e.printStackTrace();
                }
                catch(Exception e){
                    // 其他异常忽略
                }
                finally{
                    // Closes the stream on every path, including when the write failed.
                    IoUtils.closeQuietly(fos);
                }
            }
        });
    }
}
