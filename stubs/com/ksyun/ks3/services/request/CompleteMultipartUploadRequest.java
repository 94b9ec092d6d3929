package com.ksyun.ks3.services.request;

import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.ListPartsResult;

import java.util.List;

/*
 * Stand-in for the KS3 Android SDK's CompleteMultipartUploadRequest (not served): assembles the
 * parts that a part listing names into the object.
 */
public class CompleteMultipartUploadRequest {
    public final String bucket;
    public final String key;
    public final String uploadId;
    public final List<PartETag> partETags;

    public CompleteMultipartUploadRequest(ListPartsResult listPartsResult) {
        this.bucket = listPartsResult.getBucketName();
        this.key = listPartsResult.getKey();
        this.uploadId = listPartsResult.getUploadId();
        this.partETags = listPartsResult.getParts();
    }
}
