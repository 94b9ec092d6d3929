/*
 * Declares an empty Dialog subclass with no layout or behaviour of its own.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;

public class JokePublishUploadDialog$HandlerDialog extends Dialog {

    protected JokePublishUploadDialog$HandlerDialog() {
        super(null);
    }
}
