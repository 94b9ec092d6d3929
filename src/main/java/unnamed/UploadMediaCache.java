/*
 * Process-wide list of upload file entries keyed by file id. It is loaded from and saved to a JSON
 * array string, and edited by id, by media URL or by replacement. A separate path reads the
 * "uploadMediaData" array from a metadata JSON string and either returns it or submits each entry
 * in the background without touching the list. The edit methods are synchronized on the instance
 * over a copy-on-write list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadMediaCache {

    /**
     * File ids are kept unique by `add`. Entries inserted through `loadFromJson` aren't checked
     * for duplicates.
     */
    public final List<UploadFileInfo> items = new CopyOnWriteArrayList<>();

    /**
     * Used only by `cacheAsync` to submit parsed entries.
     */
    public final MediaUploadHelper logger = new MediaUploadHelper("");

    public UploadMediaCache(){

    }

    /**
     * The holder creates the instance on first access to `getInstance`. The public constructor
     * still allows other instances with their own lists.
     */
    public static class SingletonHolder{
        public static final UploadMediaCache INSTANCE = new UploadMediaCache();

        public static UploadMediaCache getInstance(){
            return INSTANCE;
        }
    }

    public static UploadMediaCache getInstance(){
        return SingletonHolder.getInstance();
    }


    /**
     * Replaces the cached entries with the ones parsed from the given JSON array.
     * */
    public synchronized void loadFromJson(String mediaJson) {
        // The list is cleared before parsing, so empty or malformed input leaves it empty. A
        // failure partway through keeps the entries parsed before the failing element.
        items.clear();
        if(TextUtils.isEmpty(mediaJson)){
            return;
        }
        JSONArray array;
        try {
            array = new JSONArray(mediaJson);
            final int length = array.length();
            JSONObject object;
            UploadFileInfo widget;
            for(int i=0;i<length;i++){
                object = array.getJSONObject(i);
                widget = UploadFileInfo.fromJson(object);
                items.add(widget);
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }


    /**
     *  Reads the "uploadMediaData" array from meta.
     *  When cacheData is true the array is returned as a string;
     *  otherwise its entries are submitted in the background and an empty string is returned.
     * */
    public String parseUploadMediaData(final boolean cacheData, final String meta) {
        // Malformed meta or a missing array gives "" from both branches and submits nothing.
        String data = "";
        JSONArray mJSON = null;
        if(!TextUtils.isEmpty(meta)){
            JSONObject json;
            try {
                json = new JSONObject(meta);
                JSONArray jsonArray = json.optJSONArray("uploadMediaData");
                mJSON = jsonArray;
                data = jsonArray == null ? "" : jsonArray.toString();
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
        if (!cacheData) {
            // Background submission happens only in the non-cache branch, and even then only when
            // an array was found.
            cacheAsync(mJSON);
        }
        return !cacheData ? "" : data;
    }

    public final void cacheAsync(final JSONArray data) {
        if (data == null) {
            return;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Each element is parsed and submitted on its own, so one bad element is logged
                // and the rest still go out.
                final int length = data.length();
                UploadFileInfo widget;
                JSONObject object;
                for (int i = 0; i < length; i++) {
                    try {
                        object = data.getJSONObject(i);
                        widget = UploadFileInfo.fromJson(object);
                        logger.submitToServer(widget);
                    } catch (JSONException e) {
                        LogUtils3.logException(e);
                    }
                }
            }
        });
    }

    public synchronized UploadFileInfo removeById(String fileId) {
        if(items.isEmpty()){
            return null;
        }
        final int size = items.size();
        // Removes only the first entry with a matching id. With no match the list is unchanged and
        // null is returned.
        for(int i=0;i<size;i++){
            if(TextUtils.equals(items.get(i).fileId,fileId)){
                return items.remove(i);
            }
        }
        return null;
    }



    public synchronized UploadFileInfo findById(String fileId) {
        if(items.isEmpty()){
            return null;
        }
        // `TextUtils.equals` treats two null ids as equal, so a null id finds the first entry
        // without one.
        for(UploadFileInfo info : items){
            if(TextUtils.equals(info.fileId,fileId)){
                return info;
            }
        }
        return null;
    }

    /**
     * Replaces the entry with the same file id; returns false when there is none.
     * */
    public synchronized boolean replace(UploadFileInfo info) {
        if(info == null){
            return false;
        }
        if(items.isEmpty()){
            return false;
        }
        final int size = items.size();
        for(int i=0;i<size;i++){
            if(TextUtils.equals(items.get(i).fileId,info.fileId)){
                items.set(i,info);
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects null and any entry whose id is already present, and appends otherwise. Example:
     * adding id "a" twice returns true, then false.
     */
    public synchronized boolean add(UploadFileInfo info) {
        if(info == null){
            return false;
        }
        if(items.isEmpty()){
            items.add(info);
            return true;
        }
        for(UploadFileInfo file : items){
            if(TextUtils.equals(file.fileId,info.fileId)){
                return false;
            }
        }
        items.add(info);
        return true;
    }

    public synchronized UploadFileInfo removeMedia(String type, String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }

        if(items.isEmpty()){
            return null;
        }
        final int size = items.size();
        UploadFileInfo info;
        for(int i=0;i<size;i++){
            info = items.get(i);
            // The requested type must equal the entry's type exactly and also be "image" or
            // "video", ignoring case. Images are matched on `imageUrl` and videos on `videoUrl`.
            // Any other type never matches and returns null.
            if(TextUtils.equals(info.type,type)
                    && "image".equalsIgnoreCase(type)
                    && TextUtils.equals(url,info.imageUrl)){
                return items.remove(i);
            }

            if(TextUtils.equals(info.type,type)
                    && "video".equalsIgnoreCase(type)
                    && TextUtils.equals(url,info.videoUrl)){
                return items.remove(i);
            }

        }

        return null;
    }

    public synchronized String toJson() {
        // An empty list serialises to "" rather than "[]", and `loadFromJson` treats "" as a
        // clear, so the round trip keeps the list empty.
        if(items.isEmpty()){
            return "";
        }
        JSONArray array = new JSONArray();
        for(UploadFileInfo info : items){
            array.put(info.toJson());
        }
        return array.toString();
    }

    public synchronized int size() {
        return items.size();
    }
}
