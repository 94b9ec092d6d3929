/*
 * Runnable that gives a list of items to the page adapter at the given index and then refreshes
 * that adapter.
 */
package com.torbedor.iReader.fileDownload.UI;

import java.util.ArrayList;

public class NotifyAdapterTask implements Runnable 
{
        public final ActivityAllFont activity;
        public final int index;
        public final ArrayList mDownloadingNews;
        
        public NotifyAdapterTask (ActivityAllFont activity, int index, ArrayList p) 
        {
            this.activity = activity;
            this.index = index;
            this.mDownloadingNews = p;
        }

        @Override
        public void run() 
        {
            ActivityAllFont.Adapter adapter = ActivityAllFont.getPagerAdapter(activity).getAdapter(index);
            // If there is no adapter for that index, the data is dropped; setData runs before
            // notifyDataSetChanged so the refresh uses the new list.
            if (adapter != null) 
            {
            	ActivityAllFont.Adapter.setData(adapter, mDownloadingNews);
                adapter.notifyDataSetChanged();
            }
        }
}
