/*
 * Handles a click on the sign tip by opening the link of the digest item the tip is showing, then
 * reports the click as a behavior event.
 */
package com.torbedor.iReader.sign;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.List;
import java.util.Map;

public class DigestClickListener implements View.OnClickListener
{
    private final DigestLayout cl;
    private final SignData info;

    /**
     * The item list comes from info, while the index comes from cl's sign tip, which bindSignInfo
     * fills from the same info.
     */
    public DigestClickListener(DigestLayout cl, SignData info)
    {
        this.cl = cl;
        this.info = info;
    }

    @Override
    public void onClick(View v)
    {
        // Repeated taps within the quick-click window are ignored.
        if (Util.inQuickClick())
        {
            return;
        }
        List<SignData.DigestItem> items = info.digestItems;
        int index = DigestLayout.getSignTip(cl).getCurrentIndex();
        // A null list, an index at or past its size, a null item or an empty url each end the
        // click with nothing opened or logged.
        if (items == null)
        {
            return;
        }
        if (index >= items.size())
        {
            return;
        }
        SignData.DigestItem digest = items.get(index);
        if (digest == null)
        {
            return;
        }
        String url = digest.url;
        if (!TextUtils.isEmpty(url))
        {
            Map<String, String> map = new ArrayMap<>();
            // The url gets the app's common parameters appended before opening, and the event map
            // records the item's id and name along with fixed page and resource-type values.
            OnlineNavigator.openOnline(URL.appendURLParam(url));

            map.put("cli_res_id", digest.id);
            map.put("cli_res_name", digest.name);
            map.put("page_type", "digest");
            map.put("page_name", "书摘");
            map.put("cli_res_type", "link");
            BEvent.clickEvent(map, true, null);

        }
    }
}
