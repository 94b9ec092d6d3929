/*
 * Shows feedback option strings in a GridView as a multi-select list, recording each option's
 * state as 1 or 0 in selectedFlags at the same index. The constructor registers its own click
 * listener on the grid; each click toggles the row through toggleItem and then notifies the
 * optional OnContentClickListener. getView reuses rows through a ViewHolder tag, and bindHolder
 * redraws them from selectedFlags, so recycled rows keep their choices. Two options matched by
 * string resource get separate handling: helpers find, test and clear them, and collectSelected
 * reports them through flags instead of adding them to the chosen texts.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class FeedbackOptionAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> options;
    /**
     * One slot per option, 1 for chosen and 0 otherwise; sized once in the constructor, so options
     * added to the list later have no slot.
     */
    public final int[] selectedFlags;
    public final GridView gridView;
    public final ItemClickListener itemClickListener;
    public OnContentClickListener listener;
    /**
     * Set to true only by collectSelected and never set back to false in this class, so a later
     * call with the option unchecked still reports true.
     */
    public boolean option12Chosen;
    public boolean option11Chosen;

    public FeedbackOptionAdapter(@NonNull Context context, @NonNull List<String> options, @NonNull GridView gridView) {
        this.context = context;
        this.options = options;
        this.selectedFlags = new int[this.options.size()];
        this.gridView = gridView;
        this.itemClickListener = new ItemClickListener();
        // Registering here replaces any item click listener the grid already had.
        this.gridView.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * Compares the row's bound text with the option string resource; a view without a ViewHolder
     * tag yields false.
     */
    public boolean isOption11Text(View view) {
        ViewHolder holder = getHolder(view);
        if (holder != null && TextUtils.equals(holder.text, context.getString(R.string.feedback_option11))) {
            return true;
        }

        return false;
    }

    public int[] getSelectedFlags() {
        return selectedFlags;
    }
    public boolean isOption12Text(View view) {
        ViewHolder holder = getHolder(view);
        if (holder != null && TextUtils.equals(holder.text, context.getString(R.string.feedback_option12))) {
            return true;
        }

        return false;
    }

    /**
     * Reads the holder's checked field rather than selectedFlags; those two agree only after
     * bindHolder or toggleItem has run on that row.
     */
    public boolean isChecked(View view){
        ViewHolder holder = getHolder(view);
        return  holder != null && holder.checked;

    }
    /**
     * Acts only when the options contain this string; it then unchecks whichever row is passed and
     * zeroes the option's flag, so the caller must pass a view tagged with a ViewHolder, or
     * getHolder returns null and the call throws.
     */
    public void clearOption11(View view){
        if(this.options!=null&&this.options.contains(context.getString(R.string.feedback_option11))){
            getHolder(view).checked=false;
            getHolder(view).icon.setImageResource(R.drawable.check);
            int index=this.options.indexOf(context.getString(R.string.feedback_option11));
            if(index!=-1){
                selectedFlags[index]=0;
            }
        }
    }
    /**
     * Same steps as clearOption11, for the other option string.
     */
    public void clearOption12(View view){
        if(this.options!=null&&this.options.contains(context.getString(R.string.feedback_option12))){
            getHolder(view).checked=false;
            getHolder(view).icon.setImageResource(R.drawable.check);
            int index=this.options.indexOf(context.getString(R.string.feedback_option12));
            if(index!=-1){
                selectedFlags[index]=0;
            }
        }
    }
    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public Object getItem(int position) {
        return this.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as the tag, so only rows that are built
        // fresh need inflating.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.feedback_doc_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        bindHolder(holder, position);

        return convertView;
    }

    /**
     * Binds the text, and the checked state and icon from selectedFlags at the same position.
     */
    public final void bindHolder(ViewHolder holder, int position) {
        String content = this.options.get(position);
        holder.reasonView.setText(content);
        holder.text = content;
        // The bound check keeps a row from throwing when options grew after construction: with
        // five options and a four-slot array, position 4 is shown unchecked.
        holder.checked = position < selectedFlags.length && selectedFlags[position] == 1;
        if (holder.checked) {
            holder.icon.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
        } else {
            holder.icon.setImageResource(R.drawable.check);
        }
    }

    /**
     * Same test as isOption12Text.
     */
    public boolean isOption12Item(View view) {
        ViewHolder holder = getHolder(view);
        if (holder != null && TextUtils.equals(holder.text, context.getString(R.string.feedback_option12))) {
            return true;
        }

        return false;
    }
    public boolean isOption12Chosen(){
        return option12Chosen;
    }
    /**
     * Returns the first index holding the option string, or -1 when it is absent.
     */
    public int indexOfOption11(){
        if(this.options!=null&&this.options.contains(context.getString(R.string.feedback_option11))){
            return this.options.indexOf(context.getString(R.string.feedback_option11));
        }
        return -1;
    }
    public int indexOfOption12(){
        if(this.options!=null&&this.options.contains(context.getString(R.string.feedback_option12))){
            return this.options.indexOf(context.getString(R.string.feedback_option12));
        }
        return -1;
    }
    /**
     * Returns null for a null view or a tag that is not a ViewHolder, so callers can test rows
     * safely.
     */
    public final ViewHolder getHolder(View convertView) {
        if (convertView == null) {
            return null;
        }

        Object tag = convertView.getTag();
        if (!(tag instanceof ViewHolder)) {
            return null;
        }

        ViewHolder holder = (ViewHolder) tag;
        return holder;
    }
    public boolean isOption11Chosen(){
        return option11Chosen;
    }
    /**
     * Flips the state read from the view's holder, not from selectedFlags, writes it into the flag
     * at position, and swaps the icon. For example, an unchecked row at position 2 becomes checked
     * and selectedFlags[2] becomes 1. The view's tag must be a ViewHolder.
     */
    public void toggleItem(View view, int position) {
        boolean checked = !isChecked(view);
        ((ViewHolder)view.getTag()).checked = checked;
        selectedFlags[position] = checked ? 1:0;
        if (checked) {
            ((ViewHolder)view.getTag()).icon.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
        } else {
            ((ViewHolder)view.getTag()).icon.setImageResource(R.drawable.check);
        }
    }

    public void setListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Walks the flags in index order, adding the text of each chosen option to allTexts, except
     * the two special options, which set their flags instead. Example: flags {1, 0, 1} where index
     * 2 is option11 adds only option 0's text and sets option11Chosen.
     */
    public void collectSelected(List<String> allTexts) {
        String text;
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i] == 1) {
                text = options.get(i);
                if(TextUtils.equals(text,context.getString(R.string.feedback_option12))){
                    option12Chosen=true;
                }else if(TextUtils.equals(text,context.getString(R.string.feedback_option11))){
                    option11Chosen=true;
                }else{
                    allTexts.add(text);
                }
            }
        }
    }

    /**
     * checked mirrors the flag for the bound position, and text holds the bound option string used
     * by the special-option tests.
     */
    public static class ViewHolder {
        public boolean checked;
        public ImageView icon;
        public YdTextView reasonView;
        public String text;

        public ViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.option_icon);
            this.reasonView = (YdTextView) view.findViewById(R.id.option_reason);
        }
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Toggles before notifying, so the listener already sees the new state in isChecked
            // and selectedFlags.
            toggleItem(view, position);
            if (getListener() != null) {
                getListener().contentClick(view, position);
            }
        }
    }

    public interface OnContentClickListener {
        void contentClick(View view, int position);
    }

    private OnContentClickListener getListener() {
        return listener;
    }
}
