package com.torbedor.iReader.voice.entity;

/**
 * What the album storage read of an audio album in the older layout; the storage keeps a
 * reference to the last one (see VoiceAlbumStore).
 */
public class MediaDataResult {
}
