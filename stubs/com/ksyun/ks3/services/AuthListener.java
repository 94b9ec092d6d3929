package com.ksyun.ks3.services;

/*
 * Stand-in for the KS3 Android SDK's AuthListener (not served): the app signs each request (its
 * server computes the signature from these parts of the request); the answer goes in the
 * Authorization header.
 */
public interface AuthListener {
    String onCalculateAuth(String httpMethod, String contentMD5, String contentType, String date,
                           String canonicalizedKssHeaders, String canonicalizedResource);
}
