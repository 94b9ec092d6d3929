/*
 * List adapter for the auto-buy settings page. Each element of the JSONArray becomes a row showing
 * a book name and a switch set from that book's auto-order state. One shared
 * AutoBuyCheckedListener receives every toggle, and the book id stored as each switch's tag tells
 * it which book changed.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReadingSessionManager;

public class AutoBuyAdapter extends BaseAdapter {

    private JSONArray data;
    private Context ctx;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public AutoBuyAdapter(Context ctx, JSONArray data){
        this.ctx = ctx;
        this.data = data;
        checkedListener = new AutoBuyCheckedListener(this);
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // Rows are recycled: a row is inflated only when convertView is null. Its ViewHolder is
        // kept in the view's tag so later binds skip findViewById.
        if (view == null)
        {
            holder = new ViewHolder();
            view = View.inflate(ctx, R.layout.auto_buy_item, null);
            holder.switchButton = (Switch)view.findViewById(R.id.switch_button);

            holder.nameText = (TextView)view.findViewById(R.id.text_id);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        try
        {
            JSONObject json = data.getJSONObject(position);
            // Missing keys fall back to the opt defaults (empty name, book id 0) instead of
            // throwing. Only a bad index or a non-object element reaches the catch.
            holder.nameText.setText(json.optString("BookName"));
            int bookId = json.optInt("BookId");
            // The listener is detached before setChecked so that binding a recycled row fires no
            // toggle. Otherwise that toggle would record this row's state under the old book id
            // still held in the tag. It is attached again once the tag holds the new id.
            holder.switchButton.setOnCheckedChangeListener(null);
            holder.switchButton.setChecked(ReadingSessionManager.isAutoOrderBook(bookId));
            holder.switchButton.setTag(bookId);
            holder.switchButton.setOnCheckedChangeListener(checkedListener);
        }
        catch (JSONException e)
        {
            LOG.e(e);
        }

        return view;
    }

    public static class ViewHolder
    {
        Switch switchButton;
        TextView nameText;
    }

}
