/*
 * Builds the rows of a bookmark list. Each row shows a bookmark's summary, the date it was saved
 * and its read position as a percentage. The row colours are derived from the adapter's layoutRes
 * value, which is used as an ARGB text colour. Row views are recycled through a ViewHolder kept in
 * the view's tag. The date is formatted with a Date and a formatter shared statically in Util, so
 * rows must be bound on a single thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import java.util.List;

public class MarkListAdapter extends BaseListAdapter2 {

    public MarkListAdapter(List data, int resId) {
        super(data, resId);
    }

    @SuppressLint({"DefaultLocale", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder h;
        // A fresh row has no tag yet. Its holder is stored on the view at the end of this method,
        // so a recycled convertView always carries one.
        if (convertView == null) {
            v = inflater.inflate(R.layout.pop_read_mark_item, null);
            TextView c = v.findViewById(R.id.item_content_id);
            TextView d = v.findViewById(R.id.item_content_date_id);
            TextView p = v.findViewById(R.id.item_content_p_id);
            ImageView di = v.findViewById(R.id.item_div);
            h = new ViewHolder();
            h.contentText = c;
            h.dateText = d;
            h.percentText = p;
            h.dividerView = di;
        } else {
            v = convertView;
            h = (ViewHolder) v.getTag();
        }
        BookMark b = (BookMark) getItem(position);
        // When the item is null, a recycled row keeps the texts of the bookmark it showed before.
        if (b != null) {
            Util.mDate.setTime(b.mDate);
            String date = Util.mDateFormatter.format(Util.mDate);
            String bookStr = b.mSummary;
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                bookStr = core.convertStrFanJian(bookStr, 1);
            }
            h.contentText.setText(bookStr);
            h.dateText.setText(date);
            // mPercent is a fraction, so 0.1234 is shown as "12.34%".
            h.percentText.setText(String.format("%.2f%%", b.mPercent * 100));
        }
        int res = layoutRes;
        // Zero means no colour is set, and the layout's own colours stay. Otherwise the alpha byte
        // is scaled: for 0xFF333333 the alpha 255 becomes 127 (0x7F) for the date and percent and
        // 25 (0x19) for the divider, giving 0x7F333333 and 0x19333333, while the content uses the
        // full colour. Adding the shifted alpha acts like an OR because res has been masked to its
        // low 24 bits.
        if (res != 0) {
            int alpha = res >>> 24;
            int alpha2 = (int) (0.5f * alpha);
            res = res & 0xffffff;
            int alpha3 = (int) (0.1f * alpha);
            h.dividerView.setBackgroundColor((alpha3 << 24) + res);
            h.contentText.setTextColor(layoutRes);
            h.dateText.setTextColor((alpha2 << 24) + res);
            h.percentText.setTextColor((alpha2 << 24) + res);
        }
        v.setTag(h);
        return v;
    }

    public class ViewHolder {
        public TextView contentText;
        public TextView dateText;
        public TextView percentText;
        public ImageView dividerView;
    }
}
