package com.wellatro.share2;

import java.io.Serializable;

import com.wellatro.share2.sharedata.IShareData;

/**
 * Turns one shareable thing (an article, a channel, a picture, ...) into the share data of each
 * platform. Serializable so that it can be handed to the share dialog in its arguments.
 */
public interface IShareDataAdapter extends Serializable {
    /**
     * The data for mediaType, or null when the thing cannot be shared there.
     */
    IShareData getShareData(YdSocialMedia mediaType);

    int getActionMethod();
}
