package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.novel.BookInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter index of the novel detail screen (BookInfoActivity): one row per chapter, pages
 * appended as they load. A tap on a chapter with a url opens it in the web reader, as the
 * screen's "read now" does, and reports the read (event 801) for the book.
 */
public class ChapterIndexAdapter extends BaseAdapter {
    public final Context context;
    public final int layoutRes;
    public final int pageEnumId;
    public final String bookUuid;
    public final List<BookInfoData.BookChapters.ChapterItem2> chapters = new ArrayList<>();
    /** The book's total chapter count (the detail reply's maxpartnum). */
    public int chapterCount;
    public String bookName;

    public ChapterIndexAdapter(Context context, int layoutRes, int pageEnumId, String bookUuid) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.pageEnumId = pageEnumId;
        this.bookUuid = bookUuid;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void addChapters(List<BookInfoData.BookChapters.ChapterItem2> items) {
        if (items != null && !items.isEmpty()) {
            chapters.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public BookInfoData.BookChapters.ChapterItem2 getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutRes, parent, false);
        final BookInfoData.BookChapters.ChapterItem2 item = getItem(position);
        TextView title = view.findViewById(R.id.txt_item_bookinfo_index);
        if (title != null) {
            title.setText(item.chapterName);
        }
        if (TextUtils.isEmpty(item.url)) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChapter(item);
                }
            });
        }
        return view;
    }

    public final void openChapter(BookInfoData.BookChapters.ChapterItem2 item) {
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(item.url);
        builder.setToolbarType("top");
        builder.setTitle(item.chapterName);
        HipuWebViewActivity.launch(builder);

        StatisticsEvent.EventBuilder reportBuilder = new StatisticsEvent.EventBuilder(801);
        reportBuilder.setPageId(pageEnumId);
        reportBuilder.setActionSource(92);
        reportBuilder.setDocId(bookUuid);
        reportBuilder.setTitle(bookName);
        reportBuilder.send();
    }
}
