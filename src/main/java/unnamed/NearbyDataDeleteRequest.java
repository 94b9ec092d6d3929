/*
 * A request that deletes nearby data for one user. It builds a key and userid parameter string
 * from the key stored for the context and the given id, and targets the delete path under the
 * configured base URL. It never reads the response and always returns 0.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.AMapException;

public final class NearbyDataDeleteRequest extends BaseRequest2 {
    public Context context;
    public String userId;

    public NearbyDataDeleteRequest(Context context, String id) {
        super(context, id);
        this.context = context;
        this.userId = id;
    }

    @Override
    public final String getParams() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("key").append("=").append(KeyUtil.getKey(context));
        buffer.append("&").append("userid").append("=")
                .append(userId);
        return buffer.toString();
    }

    @Override
    public final String getUrl() {
        return UrlConfig.getBaseUrl() +
                "/nearby/data/delete";
    }

    @Override
    public final Object parseResponse(String responseString)
            throws AMapException {
        return 0;
    }

}
