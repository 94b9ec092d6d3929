/*
 * Builds a string request body that holds name/value pairs encoded as
 * application/x-www-form-urlencoded. The charset can be given by name or as a Charset. A null
 * charset encodes with HttpCharsetType.DEFAULT_CONTENT_CHARSET, while the content type is created
 * from the charset exactly as passed.
 */
package unnamed;

import cz.msebera.android.httpclient.entity.ContentType;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

public class FormUrlEncodedEntity extends StringContentEntity {
    public FormUrlEncodedEntity(final List<? extends NameValuePair> parameters, final String charsetName)
            throws UnsupportedEncodingException {
        super(URLEncodedUtils.format(parameters,
                charsetName != null ? charsetName : HttpCharsetType.DEFAULT_CONTENT_CHARSET.name()),
                ContentType.create("application/x-www-form-urlencoded", charsetName));
    }

    public FormUrlEncodedEntity(final Iterable<? extends NameValuePair> parameters, final Charset charset) {
        super(URLEncodedUtils.format(parameters,
                charset != null ? charset : HttpCharsetType.DEFAULT_CONTENT_CHARSET),
                ContentType.create("application/x-www-form-urlencoded", charset));
    }

}
