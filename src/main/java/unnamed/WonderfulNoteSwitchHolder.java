/*
 * Row holder with a switch for WonderfulNoteItem entries in a ChapterNotesView. The host-taking
 * constructor inflates the layout and copies the book and theme color from the host. bind sets
 * isOpen from the host's local mode and refreshes the icon and colors. A click on the switch flips
 * isOpen, updates the icon, calls the item click listener with the row position and sends a click
 * report.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.idea.bean.NoteItem;
import com.torbedor.iReader.idea.bean.WonderfulNoteItem;
import com.torbedor.iReader.read.Book.BaseBook;

public class WonderfulNoteSwitchHolder extends BaseNoteHolder<NoteItem> implements View.OnClickListener {
    public boolean isOpen = false;

    public ImageView switchButton;
    public TextView titleView;
    public View topShadow;

    public WonderfulNoteItem note;
    public BaseBook book;
    public int themeColor;

    public ChapterNotesView host;

    public WonderfulNoteSwitchHolder(Context context, ChapterNotesView host) {
        this(context, View.inflate(context, R.layout.wonderful_note_switch_layout, null));
        this.host = host;
        // Without a host, themeColor stays 0 and applyThemeColor does nothing.
        if (host != null) {
            this.book = host.getBook();
            this.themeColor = host.getFontColor2();
        }
    }

    public WonderfulNoteSwitchHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void applyThemeColor() {
        if (themeColor != 0) {
            titleView.setTextColor(themeColor);
            // shadow uses the theme color with a tenth of its alpha
            int alpha = (int) ((themeColor >>> 24) * 0.1F);
            // Adding acts as a bitwise or here, because the low 24 bits of the shifted alpha are
            // zero.
            int argb = (alpha << 24) + (themeColor & 0xFFFFFF);
            topShadow.setBackgroundColor(argb);
        }
    }

    @Override
    public void bind(NoteItem item, int position) {
        super.bind(item, position);
        if (item != null) {
            // Throws ClassCastException if bound to any other NoteItem.
            note = (WonderfulNoteItem) item;
            if (host != null) {
                // Each bind resets isOpen from the host, replacing any earlier click.
                this.isOpen = host.isLocalMode();
            }
            updateSwitchIcon();
            applyThemeColor();
        }
    }

    public final void updateSwitchIcon() {
        // The icon shows the next action: when open, the close icon appears.
        if (isOpen) {
            switchButton.setImageResource(R.drawable.icon_wonderful_note_close);
        } else {
            switchButton.setImageResource(R.drawable.icon_wonderful_note_open);
        }
    }

    public final void reportClick(boolean isClose) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "read_note");
        map.put("page_name", "阅读页目录想法");
        map.put("page_key", String.valueOf(book.getBookItem().mBookID));
        // onClick passes the new isOpen, so a switch to open is sent as close, matching the close
        // icon then shown.
        map.put("cli_res_type", isClose ? "close" : "open");
        map.put("cli_res_name", "");
        map.put("cli_res_id", "");
        map.put("cli_res_pos", "");

        map.put("block_type", "note");
        map.put("block_name", "精彩想法");
        map.put("block_id", note.getId());
        map.put("block_pos", String.valueOf(position));

        BEvent.clickEvent(map, true, null);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is ignored and isOpen does not change.
        if (v == switchButton && onItemClickListener != null) {
            isOpen = !isOpen;
            updateSwitchIcon();
            onItemClickListener.onItemClick(this.position);
            reportClick(isOpen);
        }
    }

    @Override
    public void initViews(View view) {
        switchButton = (ImageView) view.findViewById(R.id.switch_button);
        // This holder is the click listener, so onClick receives the switch clicks.
        switchButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.title);
        topShadow = view.findViewById(R.id.top_shadow);
    }
}
