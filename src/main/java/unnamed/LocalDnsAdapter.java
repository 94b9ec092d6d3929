/*
 * A list adapter that shows DNS records newest first: list position p maps to records index
 * size-1-p in getItem and removeRecord. The list comes from the DnsRecordStore at construction.
 * addRecord and removeRecord change it in place, and each refreshes the list view. getView fills a
 * cached ViewHolder with a source label, an expiry status, both endpoints and the expiry time, and
 * binds the row's remove button to its position.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oppo.news.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocalDnsAdapter extends BaseAdapter {
    public Activity activity;
    public List<DnsRecord> records;

    public LocalDnsAdapter(Activity activity, DnsRecordStore dnsRecorder) {
        this.activity = activity;

        records = dnsRecorder.getRecords();
    }


    /**
     * The record is appended at the end, so it shows as row 0.
     */
    public void addRecord(DnsRecord record) {
        records.add(record);
        notifyDataSetChanged();
    }


    public void removeRecord(int pos) {
        // With 5 records, pos 0 removes index 4, the newest. Pos 5 gives index -1, and a negative
        // pos fails the first test, so out-of-range rows change nothing.
        int index = records.size() - 1 - pos;
        if (pos >= 0 && index >= 0) {
            records.remove(index);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(records.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not record ids, so they shift whenever a record is added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Inflation and findViewById run only for a new row; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.local_dns_adapter_item, parent, false);
            holder.fromIpText = view.findViewById(R.id.fromIP);
            holder.fromPortText = view.findViewById(R.id.fromPort);
            holder.fromProtocolText = view.findViewById(R.id.fromProtocol);
            holder.fromExpiredText = view.findViewById(R.id.fromExpired);

            holder.priorityText = view.findViewById(R.id.cmdPriority);
            holder.expiredInfoText = view.findViewById(R.id.expiredInfo);

            holder.toIpText = view.findViewById(R.id.toIP);
            holder.toPortText = view.findViewById(R.id.toPort);
            holder.toProtocolText = view.findViewById(R.id.toProtocol);
            holder.toExpiredText = view.findViewById(R.id.toExpired);

            holder.removeButton = view.findViewById(R.id.click_remove);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        DnsRecord record = (DnsRecord) getItem(position);
        String expiredInfo;
        // expiredInfo first carries the source label derived from cmdPriority, with any code other
        // than 7, 10, 3 or 0 shown as "error". It is then reused for the expiry status.
        switch (record.cmdPriority) {
            case 7:
                expiredInfo = "gslb";
                break;
            case 10:
                expiredInfo = "http_dns";
                break;
            case 3:
                expiredInfo = "hardcode";
                break;
            case 0:
                expiredInfo = "retry";
                break;
            default:
                expiredInfo = "error";
                break;
        }
        holder.priorityText.setText(expiredInfo);

        long currentTime = System.currentTimeMillis();
        // A record counts as expired (失效) once the current time passes expireTime. An expired
        // record that is still processing gets the extra in-progress note.
        if (currentTime > record.expireTime) {
            expiredInfo = "失效";
            if (record.processing) {
                expiredInfo += ", 正在处理中";
            }
        } else {
            expiredInfo = "未失效";
        }
        holder.expiredInfoText.setText(expiredInfo);

        holder.fromIpText.setText(record.from.host);
        holder.fromPortText.setText(String.valueOf(record.from.port));
        holder.fromProtocolText.setText(record.from.protocol.toString());
        holder.fromExpiredText.setText(record.httpDns ? "HTTP_DNS" : "GSLB");

        holder.toIpText.setText(record.to.host);
        holder.toPortText.setText(String.valueOf(record.to.port));
        holder.toProtocolText.setText(record.to.protocol.toString());

        long expiredTime = record.expireTime;
        // An expireTime under 100 is shown as long-term (长期) rather than as a date. Anything else
        // is formatted as month-day, hour:minute in the default time zone.
        if (expiredTime < 100) {
            holder.toExpiredText.setText("长期");
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd, HH:mm");
            Date date = new Date(expiredTime);
            holder.toExpiredText.setText(dateFormat.format(date));
        }
        // A fresh listener is set on every bind, so a recycled row removes the record at its
        // current position, not the one it was first created for.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeRecord(position);
            }
        });
        return view;
    }

    public static class ViewHolder {
        public TextView fromIpText;
        public TextView fromPortText;
        public TextView fromProtocolText;
        public TextView fromExpiredText;

        public TextView priorityText;
        public TextView expiredInfoText;

        public TextView toIpText;
        public TextView toPortText;
        public TextView toProtocolText;
        public TextView toExpiredText;

        public View removeButton;
    }
}
