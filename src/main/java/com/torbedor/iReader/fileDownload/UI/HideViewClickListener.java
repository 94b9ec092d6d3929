/*
 * Click listener that hides the activity's hideable view by setting it to GONE, which also removes
 * the space it took in the layout.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

public class HideViewClickListener implements View.OnClickListener 
{
	public final ActivityAllFont activity;

    public HideViewClickListener(ActivityAllFont activity) 
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ActivityAllFont.getHideableView(this.activity).setVisibility(View.GONE);
    }
}
