/*
 * Click listener that closes the given ActivityAllFont by calling finish on it whenever a view it
 * is attached to is clicked.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

public class FinishClickListener implements View.OnClickListener 
{

        public final ActivityAllFont activity;

        public FinishClickListener(ActivityAllFont activity) 
        {
            this.activity= activity;
        }

        @Override
        public  void onClick(View v)
        {
            this.activity.finish();
        }
}
