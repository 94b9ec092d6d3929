package com.torbedor.iReader.cloud3.vo;

import java.util.ArrayList;

/**
 * Hears the end of a cloud sync task (notes, bookmarks, cloud items): the parsed items, or the
 * error code.
 */
public interface SyncCallback {

    void onSuccess(ArrayList result);

    void onError(int code);
}
