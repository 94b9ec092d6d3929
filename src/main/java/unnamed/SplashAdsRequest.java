/*
 * Fetches launch-time ad configuration with a gzip-compressed POST body. The response is sorted
 * into splash screens, pull-to-refresh configs, floating ads, blossoms and buoys. The constructor
 * fixes the endpoint, method, caching and ad-version flag; callers can add screen size, splash
 * type and app id before sending. parseResponse fills the lists from the server JSON, gating each
 * by its AdConfig switch except splash screens and buoys. It then calls loadLocalAds, which, when
 * the navigation-bar setting is on, fills any of the four lists still empty from a bundled asset.
 * The results stay on this object and are read back through the getters.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.BlosoomConfig;
import com.wellatro.ad.data.PTRConfig;
import com.wellatro.ad.data.SplashScreenConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdsRequest extends BaseApiTask {
    /**
     * Empty until a response carries a splashscreens array, which then replaces it as a whole.
     */
    public SplashScreenConfig[] splashScreens = new SplashScreenConfig[0];
    public final ArrayList<PTRConfig> ptrConfigs = new ArrayList<>();
    public final List<AdvertisementCard> floatingAds = new ArrayList<>();
    public final List<BlosoomConfig> blossoms = new ArrayList<>();
    public final List<AdvertisementCard> buoys = new ArrayList<>();

    /**
     * When true, parseResponse discards the server JSON after its null check and parses the
     * embedded sample instead.
     */
    public boolean useMockData = false;

    public SplashAdsRequest(TaskCallback callback) {
        super(callback);

        apiUrlBuilder = new ApiRequest("ads/get-splash-ads");
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
        apiUrlBuilder.setAdVersionEnabled(true);

        taskName = "get-splash-ads";
    }

    public List<BlosoomConfig> getBlossoms() {
        return blossoms;
    }

    public List<AdvertisementCard> getFloatingAds() {
        return floatingAds;
    }

    public List<AdvertisementCard> getBuoys() {
        return buoys;
    }

    public ArrayList<PTRConfig> getPtrConfigs() {
        return ptrConfigs;
    }

    public SplashScreenConfig[] getSplashScreens() {
        return splashScreens;
    }

    /**
     * Fills each list only while it is still empty, so data already taken from the server response
     * wins over the asset. Nothing is loaded when the navigation-bar setting is off.
     */
    public final void loadLocalAds(){
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open("splash_ad_in_navibar.txt");
            JSONObject jsonObject = FileUtils3.readJsonObject(inputStream);
            // A null parse result returns early; finally still closes the stream.
            if (jsonObject == null)return;
            if (AppSettings.getInstance().isNavibarEnabled()) {
                if (ptrConfigs.isEmpty()) {
                    JSONArray ptrsJson = jsonObject.optJSONArray("ptrs");
                    if (ptrsJson != null && ptrsJson.length() > 0) {
                        int len = ptrsJson.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject object = ptrsJson.getJSONObject(i);
                            PTRConfig config = PTRConfig.fromJSON(object);
                            if (config != null) {
                                ptrConfigs.add(config);
                            }
                        }
                    }
                }
                if (blossoms.isEmpty()) {
                    JSONArray blossomJsonArray = jsonObject.optJSONArray("blossoms");
                    blossoms.clear();
                    if (blossomJsonArray != null && blossomJsonArray.length() > 0) {
                        for (int i = 0; i < blossomJsonArray.length(); i++) {
                            // The cast throws ClassCastException for a non-object element. The
                            // catch below then ends the load, and items added before it stay in
                            // place.
                            JSONObject blossomJson = (JSONObject) blossomJsonArray.get(i);
                            BlosoomConfig blosoomConfig = BlosoomConfig.fromJson(blossomJson);
                            blossoms.add(blosoomConfig);
                        }
                    }
                }

                if (buoys.isEmpty()) {
                    JSONArray buoysJson = jsonObject.optJSONArray("buoys");
                    // With no "buoys" array, buoysJson is null and this loop throws. The catch
                    // then ends loading, so floating ads are not read from the asset.
                    for (int i = 0; i < buoysJson.length(); i++) {
                        JSONObject object = buoysJson.optJSONObject(i);
                        AdvertisementCard adCard = AdvertisementCard.fromJSON(object);
                        buoys.add(adCard);
                    }
                }

                if (floatingAds.isEmpty()) {
                    JSONArray floatingAdsJsonArray = jsonObject.optJSONArray("floatingads");
                    floatingAds.clear();
                    if (floatingAdsJsonArray != null && floatingAdsJsonArray.length() > 0) {
                        for (int i = 0; i < floatingAdsJsonArray.length(); i++) {
                            JSONObject floatingAdsJson = (JSONObject) floatingAdsJsonArray.get(i);
                            AdvertisementCard card = AdvertisementCard.fromJSON(floatingAdsJson);
                            floatingAds.add(card);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any failure, such as a missing asset or a malformed entry, is only printed; the
            // lists keep whatever was added before it.
            e.printStackTrace();
        }finally {
            // Runs on every path, including the early return.
            KeyboardUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Adds current device's screen size to request.
     */
    public void addSizeParams() {
        apiUrlBuilder.putParam("width", ScreenUtil.getScreenWidth());
        int screenHeight = ScreenUtil.getScreenSize().y;
        int navigationBarHeight = SystemBarUtil2.getNavigationBarHeight(ContextHolder4.getCurrentContext());
        // The height sent excludes the navigation bar, e.g. a 1920 px screen with a 120 px bar
        // sends 1800.
        apiUrlBuilder.putParam("height", screenHeight - navigationBarHeight);
        // Random id for each request
        apiUrlBuilder.putParam("requestId", UUID.randomUUID().toString());
    }

    public void setSplashType(int style) {
        apiUrlBuilder.putParam("splash_type", style);
    }

    @Override
    public void parseResponse(JSONObject rootJson) {
        // A null root returns before the sample switch, so useMockData has no effect without a
        // response.
        if (rootJson == null) {
            return;
        }

        try {
            if(useMockData){
                // A sample response with one pull-to-refresh entry, one splash screen and a
                // client_ip, in the shape the code below reads.
                String mock = "{\n" +
                        "    \"status\": \"success\",\n" +
                        "    \"code\": 0,\n" +
                        "    \"ptrs\": [\n" +
                        "        {\n" +
                        "            \"adsfrom\": \"lingxi\",\n" +
                        "            \"aid\": 1556799,\n" +
                        "            \"image_urls\": [\n" +
                        "                \"http://si1.ads.example/get-ads-image/sample1\",\n" +
                        "                \"http://si1.ads.example/get-ads-image/sample2\"\n" +
                        "            ],\n" +
                        "            \"start_time\": \"2015-11-26 00:00:00\",\n" +
                        "            \"end_time\": \"2016-07-31 00:00:00\",\n" +
                        "            \"showTime\": 3000,\n" +
                        "            \"tid\": \"\",\n" +
                        "            \"eid\": \"\",\n" +
                        "            \"fromId\": [\n" +
                        "                \"promotion\",\n" +
                        "                \"u7058\",\n" +
                        "                \"u10301\",\n" +
                        "                \"u636\"\n" +
                        "            ],\n" +
                        "            \"viewMonitorUrls\": [\n" +
                        "                \"http://v.admaster.com.cn/i/a59589,b777982,c3149,i0,m202,h\",\n" +
                        "                \"http://fw4.me/i/a59589,b777982,c3149,i0,m202,h\",\n" +
                        "                \"http://fw4.me/i/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
                        "                \"http://g.cn.miaozhen.com/x/k=2014299&p=6xnAt&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=\"\n" +
                        "            ],\n" +
                        "            \"ex\": \"t0IiovztzZT0pFnJ3I0FiTqfag2aYakB3AJU2HzwxaBl3NaF-vJ09IxkmpT4tfAoTOXKnM0LHAzBfWIxGJOMEsj3oBnfjxYWfjBYySRvRYH2pl_YqICjV9643agQUvCsfYWCFd4VrNq8HGoaymm5KOYwk4KrdkxT\",\n" +
                        "            \"adType\": 2,\n" +
                        "            \"template\": 18\n" +
                        "        }\n" +
                        "        \n" +
                        "    ],\n" +
                        "    \"splashscreens\":[\n" +
                        "    {\n" +
                        "            \"adsfrom\": \"lingxi\",\n" +
                        "            \"aid\": 7646756,\n" +
                        "            \"img_url\": \"http://static.news.example/s/ad/splash_iaAAktrpgBbamXFYa_1080x1920.jpg\",\n" +
                        "            \"click_url\": \"http://t1.test.news.example/2015/audio/A8L/index.php\",\n" +
                        "            \"start_time\": \"2015-11-26 00:00:00\",\n" +
                        "            \"end_time\": \"2016-01-31 00:00:00\",\n" +
                        "            \"duration\": 5000,\n" +
                        "            \"tid\": \"\",\n" +
                        "            \"eid\": \"\",\n" +
                        "            \"ex\": \"t0IiovztzZT0pFnJ3I0FiTqfag2aYakB3AJU2HzwxaBl3NaF-vJ09IxkmpT4tfAoTOXKnM0LHAzBfWIxGJOMEsj3oBnfjxYWfjBYySRvRYH2pl_YqICjV9643agQUvCsfYWCFd4VrNq8HGoaymm5KOYwk4KrdkxT\",\n" +
                        "            \"displayProbability\": 1,\n" +
                        "            \"viewMonitorUrls\": [\n" +
                        "                \"http://v.admaster.com.cn/i/a59589,b777982,c3149,i0,m202,h\",\n" +
                        "                \"http://fw4.me/i/a59589,b777982,c3149,i0,m202,h\",\n" +
                        "                \"http://fw4.me/i/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
                        "                \"http://g.cn.miaozhen.com/x/k=2014299&p=6xnAt&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=\"\n" +
                        "            ],\n" +
                        "            \"clickMonitorUrls\": [\n" +
                        "                \"http://c.admaster.com.cn/c/a59589,b777982,c3149,i0,m101,h\",\n" +
                        "                \"http://fw4.me/c/a59589,b777982,c3149,i0,m101,h\",\n" +
                        "                \"http://fw4.me/c/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
                        "                \"http://c.admaster.com.cn/c/a61050,b843391,c3149,i0,m101,h,0a__OS__,0c__IMEI__,0d__AndroidID__,n__MAC__,o__OUID__,z__IDFA__,f__IP__,t__TS__,r__TERM__,l__LBS__\",\n" +
                        "                \"http://e.cn.miaozhen.com/r/k=2014299&p=6xnAt&ro=sm&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=http://m.brand.example/act/swan2015/?utm_source=newsapp&utm_medium=APP&utm_term=SP-BU1501863_HS201510045_INT1134-1_45941242&utm_content=SGMMRK2015000215&utm_campaign=Swan2015_newsapp\"\n" +
                        "            ],\n" +
                        "            \"type\": 0,\n" +
                        "            \"adType\": 2,\n" +
                        "            \"play_sound\": 1,\n" +
                        "            \"template\": 6\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"client_ip\": \"203.0.113.1\"\n" +
                        "}";
                rootJson = new JSONObject(mock);
            }

            JSONArray splashScreenJsonArray = rootJson.optJSONArray("splashscreens");
            if (splashScreenJsonArray != null) {
                int size = splashScreenJsonArray.length();
                List<SplashScreenConfig> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject splashScreenJson = splashScreenJsonArray.getJSONObject(i);
                    SplashScreenConfig splashScreen = SplashScreenConfig.fromJSON(splashScreenJson);
                    if (splashScreen != null) {
                        // Entries that fail to parse are skipped. Below KitKat, entries with type
                        // 3 or template 76 are also dropped.
                        if ((splashScreen.getType() == 3 ||
                                splashScreen.getTemplate() == 76) &&
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            continue;
                        }
                        list.add(splashScreen);
                    }
                }

                // The array is replaced only when the key is present, so a response without
                // splashscreens keeps the previous array.
                splashScreens = new SplashScreenConfig[list.size()];
                for (int i = 0; i < list.size(); i ++) {
                    splashScreens[i] = list.get(i);
                }
            }

            String clientIP = rootJson.optString("client_ip");
            if (!TextUtils.isEmpty(clientIP)) {
                // Stored in a static field, so the value outlives this request and is shared with
                // other code.
                AdReporter.reportText = clientIP;
            }

            // Pull-to-refresh configs are appended without clearing first, so parsing twice
            // accumulates entries.
            if (AdConfig.getInstance().isPullRefreshAdEnabled()) {
                JSONArray ptrsJson = rootJson.optJSONArray("ptrs");
                if (ptrsJson != null && ptrsJson.length() > 0) {
                    int len = ptrsJson.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject object = ptrsJson.getJSONObject(i);
                        PTRConfig config = PTRConfig.fromJSON(object);
                        if (config != null) {
                            ptrConfigs.add(config);
                        }
                    }
                }
            }

            if (AdConfig.getInstance().isHomePopAdEnabled()) {
                JSONArray floatingAdsJsonArray = rootJson.optJSONArray("floatingads");
                // Cleared before filling, so only this response's floating ads remain; with the
                // switch off, the list keeps its contents.
                floatingAds.clear();
                if (floatingAdsJsonArray != null && floatingAdsJsonArray.length() > 0) {
                    for (int i = 0; i < floatingAdsJsonArray.length(); i++) {
                        JSONObject floatingAdsJson = (JSONObject) floatingAdsJsonArray.get(i);
                        AdvertisementCard card = AdvertisementCard.fromJSON(floatingAdsJson);
                        floatingAds.add(card);
                    }
                }
            }

            if (AdConfig.getInstance().isBlossomAdEnabled()) {
                JSONArray blossomJsonArray = rootJson.optJSONArray("blossoms");
                // Same as floating ads: cleared, then refilled from this response only.
                blossoms.clear();
                if (blossomJsonArray != null && blossomJsonArray.length() > 0) {
                    for (int i = 0; i < blossomJsonArray.length(); i++) {
                        JSONObject blossomJson = (JSONObject) blossomJsonArray.get(i);
                        BlosoomConfig blosoomConfig = BlosoomConfig.fromJson(blossomJson);
                        blossoms.add(blosoomConfig);
                    }
                }
            }

            // Buoys have no AdConfig switch and are appended without clearing.
            JSONArray buoysJson = rootJson.optJSONArray("buoys");
            if (buoysJson != null && buoysJson.length()>0) {
                for (int i = 0; i < buoysJson.length(); i++) {
                    JSONObject object = buoysJson.optJSONObject(i);
                    AdvertisementCard adCard = AdvertisementCard.fromJSON(object);
                    buoys.add(adCard);
                }
            }
            // Runs last, so the asset only fills lists that the response left empty.
            loadLocalAds();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAppId(String appId) {
        apiUrlBuilder.putParam("appid", appId);
        apiUrlBuilder.skipAppId = true;
    }

    @Override
    public int writeBody(OutputStream outputStream) {
        // The body is the ad manager's request payload encoded with the platform default charset
        // and gzip-compressed by writeGzipBody, whose return value is passed through.
        byte[] payload = AdvertisementModule.getInstance().getAdManager().getRequestPayload().getBytes();
        return writeGzipBody(outputStream, payload);
    }
}
