package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * Told how an upload of a scene's events went. The answer says whether the uploaded events may
 * be dropped (true) or must be kept for the next try.
 */
public interface UploadListener {

    boolean onSuccess();

    boolean onFail();
}
