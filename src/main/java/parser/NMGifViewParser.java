/*
 * Parser that creates `NMYdNetworkImageView` views for GIFs. It binds the image URL itself and
 * forwards loop count to a `GifViewParser`.
 */
package parser;

import android.content.Context;

import com.wellatro.local.widget.GifViewParser;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.nightmode_widget.NMYdNetworkImageView;

import unnamed.GifUrlAttribute;
import unnamed.IntegerStringConverter;

public class NMGifViewParser extends NMBaseViewParser<NMYdNetworkImageView> {
    public GifViewParser delegate = new GifViewParser();

    @Override
    public NMYdNetworkImageView createView(Context context) {
        return new NMYdNetworkImageView(context);
    }

    public void bindData(NMYdNetworkImageView v, String value, GifUrlAttribute parser) {
        // Values the attribute rejects leave the view untouched. Otherwise the builder chain sets
        // GIF format and the URL from `parser.apply`, and `build()` ends the chain.
        if (parser.isValid(value)) {
            v.setImageFormat(ImageFormat.GIF).withImageUrl(parser.apply(value)).build();
        }
    }

    public void setLoopCount(NMYdNetworkImageView v, String value, IntegerStringConverter loopCountMapper) {
        delegate.setLoopCount(v, value, loopCountMapper);
    }
}
