/*
 * Builds or updates the third-party ad data of an AdvertisementCard and chooses what to fill by
 * ThirdAdData.getAdType. buildClickData sets click data from an AdStatsRecord, and applyVideoData
 * sets video playback data. Both start from card.thirdAdData and return the object they worked on
 * without assigning it back to the card. When the card has no data yet, a new object is created
 * and returned, and the card still holds null.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllVideoParamData;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;

/**
 * 三方广告模型构建类
 */
public class ThirdAdClickHelper {

    /**
     * 构建点击数据
     *
     * @param card    卡片数据
     * @param record  广告统计数据
     * @return 对于腾讯就返回TencentAdData，对于其他的就返回ThirdAdData
     */
    public static ThirdAdData buildClickData(final AdvertisementCard card, final AdStatsRecord record) {
        ThirdAdData thirdAdData = card.thirdAdData;
        // 给腾讯广告id设置基本点击数据
        if (1 == ThirdAdData.getAdType(card)){
            final TencentAdData tencentAdData;
            if (thirdAdData != null) {
                tencentAdData = (TencentAdData) thirdAdData;
            } else {
                tencentAdData = new TencentAdData();
            }
            ThirdAdData.ClickData clickData = new ThirdAdData.ClickData().setDownX(record.getAdType()).setDownY(record
                    .getCardPosition()).setUpX(record.getChannelId()).setUpY(record.getItemPosition()).setWidth(record
                    .getDuration()).setHeight(record.getCount()).setClickType(record.getRequestId());
            tencentAdData.setClickData(clickData);
            return tencentAdData;
        } else if (3 == ThirdAdData.getAdType(card)){
            if (thirdAdData == null) {
                thirdAdData = new ThirdAdData();
            }
            ThirdAdData.ClickData clickData = new ThirdAdData.ClickData()
                    .setOffsetX(record.getAdType())
                    .setOffsetY(record.getCardPosition())
                    .setStartTime(record.getStartTime())
                    .setEndTime(record.getEndTime())
                    .setClickType(record.getRequestId());
            thirdAdData.setClickData(clickData);
            return thirdAdData;
        } else {
            // Other types get click data only when no data exists. Existing data is returned
            // unchanged and record is not read, so record may then be null.
            if (thirdAdData == null) {
                thirdAdData = new ThirdAdData();
                //对于其他类型的广告id
                ThirdAdData.ClickData clickData = new ThirdAdData.ClickData().setClickType(record.getRequestId());
                thirdAdData.setClickData(clickData);
            }
            return thirdAdData;
        }
    }

    public static ThirdAdData applyVideoData(final AdvertisementCard card,final AllVideoParamData videoParam) {
        ThirdAdData thirdAdData = card.thirdAdData;
        // A null videoParam returns the card's data as it is, which may be null. Only type 1 gets
        // video data, and other types are returned unchanged after logging.
        if (videoParam == null){
            return thirdAdData;
        }
        videoParam.log();
        // 给腾讯广告设置视频播放数据
        if (1 == ThirdAdData.getAdType(card)){
            final TencentAdData tencentAdData;
            if (thirdAdData != null) {
                tencentAdData = (TencentAdData) thirdAdData;
                thirdAdData = tencentAdData;
            } else {
                tencentAdData = new TencentAdData();
                thirdAdData = tencentAdData;
            }

            TencentAdData.VideoPlayData videoPlayData = new TencentAdData.VideoPlayData()
                    .setPlayFirstFrame(videoParam.getPlayFirstFrame())
                    .setPlayLastFrame(videoParam.getPlayLastFrame())
                    .setVideoTime(videoParam.getVideoTime())
                    .setBeginTime(videoParam.getBeginTime())
                    .setBehavior(videoParam.getBehavior())
                    .setEndTime(videoParam.getEndTime())
                    .setScene(videoParam.getScene())
                    .setStatus(videoParam.getStatus())
                    .setType(videoParam.getType());
            tencentAdData.setVideoData(videoPlayData);
        }
        return thirdAdData;
    }
}
