/*
 * Decides from an advertisement card's template number whether its first and second layout layers
 * are shown. Each check is a fixed list of numbers, and a null card gives false.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

public class AdTemplateUtils {

    /**
     * 判断是否显示第一层广告
     */
    public static boolean hasFirstLayout(AdvertisementCard ad){
        if(ad == null){
            return false;
        }
        int template = ad.getTemplate();
        // Templates 24, 41, 241 and 477 also appear in hasSecondLayout, so those cards answer true
        // to both checks.
        switch (template){
            case 7:
            case 22:
            case 24:
            case 41:
            case 207:
            case 241:
            case 475:
            case 477:
            case 63:
            case 64:
                return true;
        }
        return false;

    }


    /**
     * 判断是否显示第二层广告
     */
    public static boolean hasSecondLayout(AdvertisementCard ad){
        if(ad == null){
            return false;
        }
        int template = ad.getTemplate();
        // Any number not listed falls through to false.
        switch (template){
            case 5:
            case 10:
            case 21:
            case 41:
            case 59:
            case 114:
            case 221:
            case 241:
            case 24:
            case 25:
            case 30:
            case 31:
            case 476:
            case 477:
                return true;
        }
        return false;
    }


}
