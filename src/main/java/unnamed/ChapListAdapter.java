package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.SerialEpubChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.Ebk3BookReader;
import com.torbedor.iReader.read.Book.OnlineBookReader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import java.util.List;

/**
 * The chapter rows of the catalog window (BookmarkDialogHost): the chapter's name, indented by
 * its level, the current chapter in the full text colour; for books whose chapters come from the
 * server (EBK3, serialized EPUB) a mark shows which chapters are not on the phone yet. The text
 * colour (layoutRes) is the page's. Each row keeps a {@link ChapterHolder} as its tag, which
 * ChapterCacheProgressListener refreshes when chapters arrive.
 */
public class ChapListAdapter extends BaseListAdapter2 {

    public ChapterItem currentChapter;
    public BaseBook book;

    public ChapListAdapter(List<ChapterItem> list, ChapterItem current, int fontColor, BaseBook book) {
        super(list, fontColor);
        this.currentChapter = current;
        this.book = book;
    }

    public void setCurrentChapter(ChapterItem current) {
        this.currentChapter = current;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ChapterHolder)) {
            holder = new ChapterHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ChapterHolder) convertView.getTag();
        }
        holder.bind((ChapterItem) getItem(position));
        return convertView;
    }

    /** Whether the chapter still has to come from the server. */
    public boolean isMissing(ChapterItem item) {
        if (item instanceof SerialEpubChapterItem) {
            return !((SerialEpubChapterItem) item).mDownloaded
                    && (book instanceof OnlineBookReader) && ((OnlineBookReader) book).isChapterMissing(item.getId());
        }
        if (book instanceof Ebk3BookReader) {
            return ((Ebk3BookReader) book).needsChapterFetch(item.getId());
        }
        if (book instanceof OnlineBookReader) {
            return ((OnlineBookReader) book).isChapterMissing(item.getId());
        }
        return false;
    }

    /** One chapter row: name and download state. */
    public class ChapterHolder {
        public final LinearLayout root;
        public final TextView nameView;
        public final TextView stateView;
        public ChapterItem chapterItem;

        public ChapterHolder(Context context) {
            int pad = Util.dipToPixel(context, 16);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setMinimumHeight(Util.dipToPixel(context, 48));
            root.setPadding(pad, 0, pad, 0);
            nameView = new TextView(context);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            nameView.setSingleLine(true);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            root.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            stateView = new TextView(context);
            stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            root.addView(stateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void bind(ChapterItem item) {
            chapterItem = item;
            if (item == null) {
                nameView.setText("");
                stateView.setText("");
                return;
            }
            String name = item.getName();
            if (name != null && ConfigMgr.getInstance().getReadConfig().mLanguage) {
                name = core.convertStrFanJian(name, 1);
            }
            nameView.setText(name);
            int indent = Util.dipToPixel(root.getContext(), 12) * Math.max(0, item.mLevel);
            nameView.setPadding(indent, 0, 0, 0);
            int color = layoutRes == 0 ? 0xFF222222 : layoutRes;
            int half = (((int) ((color >>> 24) * 0.5f)) << 24) + (color & 0x00ffffff);
            boolean current = currentChapter != null && currentChapter.getId() == item.getId();
            nameView.setTextColor(current ? color : half);
            stateView.setTextColor(half);
            refresh();
        }

        /** Shows anew whether the chapter is on the phone. */
        public void refresh() {
            boolean missing = chapterItem != null && isMissing(chapterItem);
            stateView.setText(missing ? APP.getString(R.string.book_pre_read_download_chapter) : "");
        }
    }
}
