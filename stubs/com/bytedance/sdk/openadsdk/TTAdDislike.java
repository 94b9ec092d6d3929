package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for Pangle's TTAdDislike: the "dislike" choice on an ad.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
