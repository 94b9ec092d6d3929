package com.ksyun.ks3.model;

import java.io.Serializable;

/*
 * Stand-in for the KS3 Android SDK's PartETag (not served): the number and ETag of one uploaded
 * part of a multipart upload.
 */
public class PartETag implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int partNumber;
    private final String eTag;

    public PartETag(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getETag() {
        return eTag;
    }
}
