package com.ksyun.ks3.model.result;

import com.ksyun.ks3.model.PartETag;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the KS3 Android SDK's ListPartsResult (not served): the parts the server holds for
 * one multipart upload, in part-number order.
 */
public class ListPartsResult {
    private final String bucketName;
    private final String key;
    private final String uploadId;
    private final List<PartETag> parts = new ArrayList<>();

    public ListPartsResult(String bucketName, String key, String uploadId) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public String getUploadId() {
        return uploadId;
    }

    public List<PartETag> getParts() {
        return parts;
    }
}
