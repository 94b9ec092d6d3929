package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Takes apart a share that another app sent to ReceiveShareActivity, as ReceiveShareService
 * passes it on: the message's data holds the original intent under "originIntent".
 */
public final class ShareMessageParser {

    private ShareMessageParser() {
    }

    /**
     * Returns {MIME type, shared content}: the shared text (EXTRA_TEXT), or the address of a
     * shared stream (EXTRA_STREAM) when there is no text. Null when the message holds no intent
     * or the intent shares nothing.
     */
    public static String[] parse(Message message) {
        if (message == null) {
            return null;
        }
        Bundle data = message.getData();
        Parcelable parcelable = data != null ? data.getParcelable("originIntent") : null;
        if (!(parcelable instanceof Intent)) {
            return null;
        }
        Intent intent = (Intent) parcelable;
        String content = null;
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            content = text.toString();
        } else {
            Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (stream instanceof Uri) {
                content = stream.toString();
            }
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String type = intent.getType();
        return new String[]{type == null ? "" : type, content};
    }
}
