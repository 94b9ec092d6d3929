/*
 * Adds section indexing to a section cursor adapter by forwarding every SectionIndexer call to the
 * wrapped list adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.SectionIndexer;

/*
 * 作用：支持列表索引属性的适配器
 */
public class SectionIndexedAdapter extends BaseSectionCursorAdapter implements
        SectionIndexer {
    public SectionIndexer indexer;

    public SectionIndexedAdapter(Context context, ExtendedListAdapter listAdapter) {
        super(context, listAdapter);
        // The list adapter must also implement SectionIndexer; otherwise this cast throws
        // ClassCastException in the constructor.
        this.indexer = ((SectionIndexer) listAdapter);
    }

    @Override
    public int getPositionForSection(int section) {
        return this.indexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return this.indexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return this.indexer.getSections();
    }

}
