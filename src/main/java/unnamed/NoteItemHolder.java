package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.Note;
import com.torbedor.iReader.idea.bean.NoteItem;
import com.torbedor.iReader.idea.bean.Quotation;
import com.torbedor.iReader.idea.bean.User;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;

/**
 * A note row of the catalog's idea tab (UI types 2 and 3): the reader's own ideas (the quoted
 * text, the idea and its date) and other readers' notes from the server (the writer, the note,
 * the quoted text and the likes). Coloured from the page's text colour. A tap opens the note in
 * the book, a long press offers its menu (through the list's NotesListener).
 */
public class NoteItemHolder extends BaseNoteHolder<NoteItem> implements View.OnClickListener, View.OnLongClickListener {

    public ChapterNotesView host;
    public int fontColor;

    public TextView userView;
    public TextView remarkView;
    public TextView summaryView;
    public TextView infoView;

    public NoteItemHolder(Context context, ChapterNotesView host) {
        super(context, new LinearLayout(context));
        this.host = host;
        this.fontColor = host == null ? 0 : host.getFontColor2();
    }

    @Override
    public void initViews(View view) {
        LinearLayout root = (LinearLayout) view;
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Util.dipToPixel(context, 16);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        userView = addText(root, 13);
        remarkView = addText(root, 15);
        summaryView = addText(root, 13);
        summaryView.setMaxLines(3);
        summaryView.setEllipsize(TextUtils.TruncateAt.END);
        infoView = addText(root, 11);
        root.setOnClickListener(this);
        root.setOnLongClickListener(this);
        applyColors();
    }

    private TextView addText(LinearLayout root, int sp) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /** Note text in the full colour, the rest at 60% of its alpha; no theme keeps the defaults. */
    private void applyColors() {
        if (fontColor == 0) {
            return;
        }
        int dim = (((int) ((fontColor >>> 24) * 0.6f)) << 24) + (fontColor & 0x00ffffff);
        remarkView.setTextColor(fontColor);
        userView.setTextColor(dim);
        summaryView.setTextColor(dim);
        infoView.setTextColor(dim);
    }

    @Override
    public void bind(NoteItem item, int position) {
        super.bind(item, position);
        if (item instanceof BaseIdea) {
            BaseIdea idea = (BaseIdea) item;
            show(userView, idea.isOrthersIdea() ? idea.getNickName() : null);
            show(remarkView, TextUtils.isEmpty(idea.remark) ? null : ZyEditorHelper.fromHtmlOnlyHandleEmot(idea.remark));
            show(summaryView, idea.summary);
            show(infoView, idea.style > 0 ? DateFormat.format("yyyy-MM-dd", idea.style).toString() : null);
        } else if (item instanceof Note) {
            Note note = (Note) item;
            User user = note.getUser();
            String name = user == null ? note.getName()
                    : (TextUtils.isEmpty(user.getNick()) ? user.getName() : user.getNick());
            show(userView, name);
            show(remarkView, note.getContent());
            Quotation quotation = note.getChapter();
            show(summaryView, quotation == null ? null : quotation.getSummary());
            show(infoView, note.getLikeNum() > 0 ? String.valueOf(note.getLikeNum()) : null);
        }
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text == null ? "" : text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemLongClick(position);
        }
        return true;
    }
}
