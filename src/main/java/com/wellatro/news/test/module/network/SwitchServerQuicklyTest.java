/*
 * Adds a test panel with three rows that switch host-redirect records in the DnsRecordStore list:
 * A3 to A1, A1 to A3, and A3 to PRE. provideContentViewUnderLabel inflates the rows and binds
 * their click handlers, then calls checkMapState, which reads the store through check, sets each
 * row's icon and deletes conflicting records. The same refresh runs on each ON_RESUME once the
 * hosting context has registered this object as a lifecycle observer. Each row that is switched on
 * deletes the other two redirects and points ServerConfig's base URL at its target.
 */
package com.wellatro.news.test.module.network;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.test.module.LabelTest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import unnamed.DnsRecord;
import unnamed.DnsRecordStore;
import unnamed.ProfileIconUtils;
import unnamed.ServerAddress;
import unnamed.ServerConfig;
import unnamed.ToastUtil2;
import unnamed.LogUtils3;

public class SwitchServerQuicklyTest extends LabelTest implements LifecycleObserver {
    /**
     * Base URLs that check, deleteMap and getIpMap parse into ServerAddress values; the toggles
     * also pass them to setBaseUrl.
     */
    public static final String A1 = "http://a1.newsapi.example";
    public static final String A3 = "http://a3.newsapi.example";
    public static final String PRE = "http://pre.newsapi.example";
    public static final long serialVersionUID = -5731784058790929778L;
    /**
     * Rows whose clicks toggle one redirect each; assigned in provideContentViewUnderLabel.
     */
    public View mA1LinearLayout;
    public View mA3LinearLayout;
    public View mPreLinearLayout;
    /**
     * The selected circular icon means the redirect is on and R.drawable.check means off; these
     * fields must be set before checkMapState runs.
     */
    public ImageView mA1CheckImageView;
    public ImageView mA3CheckImageView;
    public ImageView mPreCheckImageView;

    @Override
    public String id() {
        return "switchServerQuickly";
    }

    @Override
    public String name() {
        return "快速切换服务器";
    }

    // Looks up the mapping in effect for source and tests whether it points at target.
    private boolean check(String source, String target) {
        // Both stay null if either URL is malformed, and the method then returns false.
        ServerAddress sourceAddr = null;
        ServerAddress targetAddr = null;

        try {
            sourceAddr = ServerAddress.fromUrl(new URL(source));
            targetAddr = ServerAddress.fromUrl(new URL(target));
        } catch (MalformedURLException e) {
            LogUtils3.logException(e);
        }

        if (sourceAddr != null && targetAddr != null) {
            List<DnsRecord> records = DnsRecordStore.getInstance().getRecords();
            int defaultIndex = -1;
            int latestIndex = -1;
            long latestExpire = 0;
            long now = System.currentTimeMillis();
            // Scans from the end of the list toward the start, and only looks at records whose
            // source matches and that do not point back at themselves.
            for (int i = records.size() - 1; i >= 0; i--) {
                DnsRecord record = records.get(i);
                if (record.source.isSameAddress(sourceAddr)
                    && !record.source.isSameAddress(record.target)) {
                    // The first unexpired match met from the end wins and stops the scan; expired
                    // matches met before it are tracked by largest expireTime, and one with
                    // expireTime of zero or less is never kept because latestExpire starts at 0.
                    if (record.expireTime > now) {
                        defaultIndex = i;
                        break;
                    } else if (record.expireTime > latestExpire) {
                        latestIndex = i;
                        latestExpire = record.expireTime;
                    }
                }
            }
            ServerAddress result = null;
            if (defaultIndex >= 0) {
                result = records.get(defaultIndex).target;
            }
            // A tracked expired record replaces the unexpired one. Example: index 0 holds a live
            // A3 to A1 record and index 1 an expired A3 to PRE record with expireTime 500; the
            // scan sets latestIndex to 1, then defaultIndex to 0 and stops, so result is PRE and
            // check(A3, A1) returns false.
            if (latestIndex >= 0) {
                result = records.get(latestIndex).target;
            }
            if (result != null) {
                return result.isSameAddress(targetAddr);
            }
        }
        return false;
    }

    private void checkMapState() {
        // First pass: if A3 to A1 is in effect, the A1 to A3 and A3 to PRE records are deleted and
        // their icons reset; otherwise those two icons follow their own checks.
        boolean a3Ma1 = check(A3, A1);
        if (a3Ma1) {
            mA1CheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
        } else {
            mA1CheckImageView.setImageResource(R.drawable.check);
        }

        if (a3Ma1) {
            deleteMap(A1, A3);
            deleteMap(A3, PRE);
            mA3CheckImageView.setImageResource(R.drawable.check);
            mPreCheckImageView.setImageResource(R.drawable.check);
        } else {
            boolean a1Ma3 = check(A1, A3);
            if (a1Ma3) {
                mA3CheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
            } else {
                mA3CheckImageView.setImageResource(R.drawable.check);
            }
            boolean a3Mpre = check(A3, PRE);
            if (a3Mpre) {
                mPreCheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
            } else {
                mPreCheckImageView.setImageResource(R.drawable.check);
            }
        }


        // Second pass: A3 to PRE is read again after the first pass's deletions; if it is still in
        // effect, the A1 and A3 redirects are deleted and their icons reset.
        boolean a3Mpre = check(A3, PRE);
        if (a3Mpre) {
            mPreCheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
        } else {
            mPreCheckImageView.setImageResource(R.drawable.check);
        }

        if (a3Mpre) {
            deleteMap(A3, A1);
            deleteMap(A1, A3);
            mA3CheckImageView.setImageResource(R.drawable.check);
            mA1CheckImageView.setImageResource(R.drawable.check);
        } else {
            // Otherwise the A1 and A3 icons are recomputed, so they reflect the deletions made
            // above.
            boolean isA3ToA1 = check(A3, A1);
            if (isA3ToA1) {
                mA1CheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
            } else {
                mA1CheckImageView.setImageResource(R.drawable.check);
            }
            boolean isA1ToA3 = check(A1, A3);
            if (isA1ToA3) {
                mA3CheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
            } else {
                mA3CheckImageView.setImageResource(R.drawable.check);
            }
        }


    }


    /**
     * Removes only the first record whose source and target both match by isSameAddress, then
     * stops, so any further duplicates stay. Removal goes through the iterator of the list
     * getRecords returns; nothing happens if either URL is malformed.
     */
    public static void deleteMap(String source, String target) {
        ServerAddress sourceAddr = null;
        ServerAddress targetAddr = null;
        try {
            sourceAddr = ServerAddress.fromUrl(new URL(source));
            targetAddr = ServerAddress.fromUrl(new URL(target));
        } catch (MalformedURLException e) {
            LogUtils3.logException(e);
        }
        if (sourceAddr != null && targetAddr != null) {
            List<DnsRecord> records = DnsRecordStore.getInstance().getRecords();
            Iterator<DnsRecord> iterator = records.iterator();
            while (iterator.hasNext()) {
                DnsRecord next = iterator.next();
                if (next.source.isSameAddress(sourceAddr) && next.target.isSameAddress(targetAddr)) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    public static DnsRecord getIpMap(String source, String target) {
        DnsRecord dnsRecord = null;
        try {
            ServerAddress sourceAddr = ServerAddress.fromUrl(new URL(source));
            ServerAddress targetAddr = ServerAddress.fromUrl(new URL(target));
            // The record expires 100 minutes from now (100 * 60 * 1000 = 6,000,000 ms). The method
            // only builds it and returns null on a malformed URL; callers add it to the store.
            DnsRecord record = new DnsRecord(sourceAddr, targetAddr, System.currentTimeMillis() + 100 * 60 * 1000,
                        false , 7);
            dnsRecord = record;
        } catch (MalformedURLException e) {
            LogUtils3.logException(e);
        }
        return dnsRecord;
    }

    @Override
    public View provideContentViewUnderLabel(final Context context, ViewGroup parent) {
        // The views are looked up before checkMapState at the end, which writes to the icon
        // fields.
        View view = LayoutInflater.from(context).inflate(R.layout.switch_server_quickly, parent, false);
        mA1LinearLayout = view.findViewById(R.id.a1_linear_layout);
        mA3LinearLayout = view.findViewById(R.id.a3_linear_layout);
        mPreLinearLayout = view.findViewById(R.id.pre_linear_layout);
        mA1CheckImageView = (ImageView) view.findViewById(R.id.a1_check_image_view);
        mA3CheckImageView = (ImageView) view.findViewById(R.id.a3_check_image_view);
        mPreCheckImageView = (ImageView) view.findViewById(R.id.pre_check_image_view);
        mA1LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Toggles A3 to A1: when off, it adds a new record, clears the other two redirects
               // and sets the base URL to A1; when on, it deletes one matching record and falls
               // back to A1 plus /Website/.
               boolean isA3ToA1 = check(A3, A1);
               if (!isA3ToA1) {
                   DnsRecordStore.getInstance().getRecords().add(getIpMap(A3, A1));
                   mA1CheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());

                   deleteMap(A1, A3);
                   deleteMap(A3, PRE);
                   mA3CheckImageView.setImageResource(R.drawable.check);
                   mPreCheckImageView.setImageResource(R.drawable.check);
                   ToastUtil2.showToast(context, "已开启a3 -> a1域名转换");
                   ServerConfig.getInstance().setBaseUrl(A1);
               } else {
                   deleteMap(A3, A1);
                   mA1CheckImageView.setImageResource(R.drawable.check);
                   ToastUtil2.showToast(context, "已关闭a3 -> a1域名转换");

                   ServerConfig.getInstance().setBaseUrl(A1 + "/Website/");
               }

            }
        });

        mA3LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for A1 to A3; switching on sets the base URL to A3.
                boolean isA1ToA3 = check(A1, A3);
                if (!isA1ToA3) {
                    DnsRecordStore.getInstance().getRecords().add(getIpMap(A1, A3));
                    mA3CheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());

                    deleteMap(A3, A1);
                    deleteMap(A3, PRE);
                    mA1CheckImageView.setImageResource(R.drawable.check);
                    mPreCheckImageView.setImageResource(R.drawable.check);
                    ToastUtil2.showToast(context, "已开启a1 -> a3域名转换");
                    ServerConfig.getInstance().setBaseUrl(A3);
                } else {
                    deleteMap(A1, A3);
                    mA3CheckImageView.setImageResource(R.drawable.check);
                    ToastUtil2.showToast(context, "已关闭a1 -> a3域名转换");

                    ServerConfig.getInstance().setBaseUrl(A1 + "/Website/");
                }
            }
        });

        mPreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for A3 to PRE; switching on clears both the A1 and A3 redirects and
                // sets the base URL to PRE.
                boolean isA3ToPre = check(A3, PRE);
                if (!isA3ToPre) {
                    DnsRecordStore.getInstance().getRecords().add(getIpMap(A3, PRE));
                    mPreCheckImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
                    deleteMap(A3, A1);
                    deleteMap(A1, A3);
                    mA1CheckImageView.setImageResource(R.drawable.check);
                    mA3CheckImageView.setImageResource(R.drawable.check);
                    ToastUtil2.showToast(context, "已开启a3 -> pre域名转换");

                    ServerConfig.getInstance().setBaseUrl(PRE);
                } else {
                    deleteMap(A3, PRE);
                    mPreCheckImageView.setImageResource(R.drawable.check);
                    ToastUtil2.showToast(context, "已关闭a3 -> pre域名转换");

                    ServerConfig.getInstance().setBaseUrl(A1 + "/Website/");
                }
            }
        });
        checkMapState();

        // Only a context that is a LifecycleOwner registers this observer, so onResume refreshes
        // happen only then.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        return view;
    }

    /**
     * Brings the icons and the pruning of conflicting records up to date with the store each time
     * the owner resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        checkMapState();
    }

}
