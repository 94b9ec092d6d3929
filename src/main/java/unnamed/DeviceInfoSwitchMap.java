/*
 * Maps each DeviceInfor.Level constant's ordinal to a case number from 1 to 6 for use in switch
 * statements; levels not listed keep 0.
 */
package unnamed;

import com.torbedor.iReader.app.DeviceInfor;

public class DeviceInfoSwitchMap {

    public static final int[] $SwitchMap$com$torbedor$iReader$app$DeviceInfor$Level = new int[DeviceInfor.Level.values().length];

    static {
        // Each lookup sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError that skips only its own entry instead of failing class loading.
        try {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$Level[DeviceInfor.Level.THREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$Level[DeviceInfor.Level.FOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$Level[DeviceInfor.Level.FIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$Level[DeviceInfor.Level.SIX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$Level[DeviceInfor.Level.SEVEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$Level[DeviceInfor.Level.TEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }

}
