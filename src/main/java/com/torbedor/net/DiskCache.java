/*
 * Keeps one string per cache key in a process-wide LruDiskCache stored in a ".proto" folder under
 * the app's cache directory. The constructor turns the key into its hashCode text and opens the
 * shared store once, under the class lock. If opening fails, the store stays null and each
 * operation reports absent, null, 0 or false. put writes the value's hashCode, a separator and the
 * value as entry 0. get splits on that separator and removes the entry when the stored hash no
 * longer matches the text. Errors are logged and swallowed, not thrown.
 */
package com.torbedor.net;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.LruDiskCache;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;

import java.io.File;

public class DiskCache implements Cache {

    /**
     * Only the hashCode text of the key is kept, so two keys with equal hashCode share one entry.
     */
    public String key = null;
    /**
     * Filled by get from the stored header; a stored 0 skips the integrity check.
     */
    public long storedHash = 0;
    public final String separator="##_#_##";
    /**
     * Static and shared by all instances; created lazily in openCache.
     */
    public static LruDiskCache diskCache;
    /**
     * 3*10*1024*1024 = 31,457,280 bytes, passed with maxEntries 6000 to LruDiskCache.open.
     */
    public final long maxSize = 3*10*1024*1024;
    public final int maxEntries = 6000;

    public DiskCache(String cacheKey){
        key = String.valueOf(cacheKey.hashCode());
        openCache();
    }

    private void openCache(){
        try{
            // The class lock makes concurrent constructors open the shared store only once.
            synchronized(DiskCache.class){
                if(diskCache==null){
                    Context context = APP.getAppContext();
                    File cacheFile = getCacheFile(context,".proto");
                    if (!cacheFile.exists())
                        cacheFile.mkdirs();
                    diskCache = LruDiskCache.open(cacheFile, maxEntries,1,maxSize);
                }
            }
        }catch(Throwable e){
            LOG.E("log",e.getMessage());
        }
    }

    public File getCacheFile(Context context, String uniqueName) {
        File cacheDir;
        // External cache is used when storage is mounted or not removable; if getExternalCacheDir
        // throws, a path under StorageUtil's root is built instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()
                ) {
            try{
                cacheDir = context.getExternalCacheDir();
            }catch (Throwable e){
                cacheDir = new File(StorageUtil.getStorageRoot() + "Android/data/" + context.getPackageName() + "/cache/");
            }
        } else {
            cacheDir = context.getCacheDir();
        }
        File file = new File(cacheDir, uniqueName);
        return file;
    }

    @Override
    public boolean remove() {
        boolean ret = false;
        if(diskCache!=null){
            try{
                ret = diskCache.remove(key);
            }catch(Throwable e){
                LOG.E("log",e.getMessage());
            }
        }
        return ret;
    }

    @Override
    public boolean contains() {
        boolean ret = false;
        if(diskCache!=null){
            try{
                LruDiskCache.Snapshot sd = diskCache.get(key);
                ret = (sd!=null);
            }catch(Throwable e){
                LOG.E("log",e.getMessage());
            }
        }
        return ret;
    }

    @Override
    public long size() {
        long ret = 0;
        if(diskCache!=null){
            ret = diskCache.size(key);
        }
        return ret;
    }

    @Override
    public String get() {

        if(!contains()){
            return null;
        }
        String ret="";
        try{
            LruDiskCache.Snapshot s = diskCache.get(key);
            if(s!=null){
                String received = s.getString(0);
                // Only the first two pieces are used: a value containing the separator is cut at
                // its first occurrence, and the hash check then removes the entry unless the
                // stored hash is 0.
                String[] contents = received.split(separator);
                // With fewer than two pieces the method returns "" rather than null.
                if(contents!=null && contents.length>=2){
                    // parseInt reads back the int written by put; text that is not a number
                    // throws, and the catch removes the entry.
                    storedHash = Integer.parseInt(contents[0]);
                    ret = contents[1];
                    if(storedHash!=0 &&  (storedHash != ret.hashCode())){
                        diskCache.remove(key);
                        ret = null;
                    }
                }
            }
        }catch(Throwable e){
            LOG.E("log",e.getMessage());
            remove();
        }
        return ret;
    }

    @Override
    public boolean put(String value) {
        // Null or empty values are refused, so an empty result never overwrites a stored one.
        if(diskCache == null || TextUtils.isEmpty(value)){
            return false;
        }
        try{
            LruDiskCache.Editor editor = diskCache.edit(key);
            // When edit returns null nothing is written, and the method still returns true, as it
            // also does after a logged failure.
            if(editor!=null ){
                StringBuilder sb = new StringBuilder();
                sb.append(value.hashCode()).append(separator).append(value);
                String cacheValue = sb.toString();
                editor.set(0,cacheValue);
                editor.commit();
                diskCache.flush();
            }
        }catch(Throwable e){
            LOG.E("log",e.getMessage());
        }finally {
            flush();
        }
        return true;
    }

    /**
     * Does nothing; put already flushes the store after each commit, so the relay's event-0 call
     * has no effect here.
     */
    @Override
    public void flush() {

    }
}
