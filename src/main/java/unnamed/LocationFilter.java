/*
 * Smooths two streams of location fixes by remembering the previous fix of each.
 * filterAmapLocation takes AMapLocation values and rejects jumps larger than the elapsed time,
 * speed and accuracy allow. filterLocation takes com.loc.ds values and holds the previous fix when
 * the new one is less accurate or barely moved. Held fixes pass through applyLocationType, which
 * rewrites their type from lastLocationType and adjustEnabled. reset clears the remembered fixes
 * and timers but keeps lastUpdateTime, lastLocationType and adjustEnabled.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

public final class LocationFilter {
    public boolean adjustEnabled = true;
    public com.loc.ds lastLocation = null;
    public long lastSwitchTime = 0;
    public long lastFilteredTime = 0;
    public long lastUpdateTime = 0;
    public AMapLocation lastAmapLocation = null;
    public long lastCallTime = 0;
    /**
     * Type of the latest fix that reached the accuracy rules in filterLocation; applyLocationType
     * writes it onto held fixes.
     */
    public int lastLocationType = 0;

    public final void reset() {
        this.lastLocation = null;
        this.lastSwitchTime = 0L;
        this.lastFilteredTime = 0L;
        this.lastAmapLocation = null;
        this.lastCallTime = 0L;
    }

    public final void setAdjustEnabled(boolean z) {
        this.adjustEnabled = z;
    }

    public final AMapLocation filterAmapLocation(AMapLocation aMapLocation) {
        if (!LocationUtil.isValid(aMapLocation)) {
            return aMapLocation;
        }
        // Calls more than 5000 apart by LocationUtil.now() pass through without updating
        // lastAmapLocation; only the call time is recorded.
        long elapsed = LocationUtil.now() - this.lastCallTime;
        this.lastCallTime = LocationUtil.now();
        if (elapsed > 5000) {
            return aMapLocation;
        }
        if (this.lastAmapLocation == null) {
            this.lastAmapLocation = aMapLocation;
            return aMapLocation;
        } else if (1 != this.lastAmapLocation.getLocationType() && !"gps".equalsIgnoreCase(this.lastAmapLocation.getProvider())) {
            this.lastAmapLocation = aMapLocation;
            return this.lastAmapLocation;
        } else if (this.lastAmapLocation.getAltitude() == aMapLocation.getAltitude() && this.lastAmapLocation.getLongitude() == aMapLocation.getLongitude()) {
            this.lastAmapLocation = aMapLocation;
            return this.lastAmapLocation;
        } else {
            long abs = Math.abs(aMapLocation.getTime() - this.lastAmapLocation.getTime());
            // Fixes more than 30000 apart in fix time are accepted without a distance check.
            if (30000 < abs) {
                this.lastAmapLocation = aMapLocation;
                return this.lastAmapLocation;
            }
            // Mean speed times the gap: speeds 10 and 20 with a gap of 4000 give (10 + 20) * 4000
            // / 2000 = 60.
            float speed = (this.lastAmapLocation.getSpeed() + aMapLocation.getSpeed()) * ((float) abs) / 2000.0f;
            float accuracy = this.lastAmapLocation.getAccuracy() + aMapLocation.getAccuracy();
            float distance = LocationUtil.distance(aMapLocation, this.lastAmapLocation);
            // A move beyond travel plus twice the summed accuracies plus 3000 is rejected, and the
            // stored fix is returned and kept; with travel 60 and accuracies 20 and 30 the limit
            // is 60 + 100 + 3000 = 3160.
            if (distance > speed + (accuracy * 2.0f) + 3000.0f) {
                return this.lastAmapLocation;
            }
            this.lastAmapLocation = aMapLocation;
            return aMapLocation;
        }
    }

    public final com.loc.ds filterLocation(com.loc.ds location) {
        com.loc.ds result = location;
        // More than 30000 since the previous call accepts and stores the new fix with no
        // comparison.
        if (LocationUtil.now() - this.lastUpdateTime > 30000L) {
            this.lastLocation = location;
            this.lastUpdateTime = LocationUtil.now();
        } else {
            this.lastUpdateTime = LocationUtil.now();
            if (LocationUtil.isValid(this.lastLocation) && LocationUtil.isValid(location)) {
                // Same timestamp with accuracy under 300 returns the new fix directly, without
                // storing it as lastLocation.
                if (location.getTime() == this.lastLocation.getTime() && location.getAccuracy() < 300.0f) {
                    return location;
                }
                // Accuracy rules apply only to non-"gps" fixes whose c() equals the stored fix's
                // and whose building id matches or is empty; any other fix is accepted and marks a
                // switch.
                if (!location.getProvider().equals("gps") && location.c() == this.lastLocation.c()
                        && (location.getBuildingId().equals(this.lastLocation.getBuildingId()) || TextUtils.isEmpty(location.getBuildingId()))) {
                    this.lastLocationType = location.getLocationType();
                    float distance = LocationUtil.distance(location, this.lastLocation);
                    float lastAccuracy = this.lastLocation.getAccuracy();
                    float accuracy = location.getAccuracy();
                    float accuracyDelta = accuracy - lastAccuracy;
                    long now = LocationUtil.now();
                    long sinceSwitch = now - this.lastSwitchTime;
                    // Poor-accuracy pairs go to the hold branch: a stored fix within 100 with a
                    // new one over 299, or both over 299.
                    if (!(lastAccuracy <= 100.0f && accuracy > 299.0f) && !(lastAccuracy > 299.0f && accuracy > 299.0f)) {
                        if (!(accuracy < 100.0f) || !(lastAccuracy > 299.0f)) {
                            if (accuracy <= 299.0f) {
                                this.lastFilteredTime = 0L;
                            }
                            // A tiny move keeps the stored fix unless accuracy improved by more
                            // than 300 and at least halved: stored 800 and new 200 give delta -600
                            // and ratio 4, so the new fix wins; stored 150 and new 120 keep the
                            // stored one.
                            if (distance < 10.0f && distance > 0.1 && accuracy > 5.0f) {
                                if (accuracyDelta >= -300.0f || !(lastAccuracy / accuracy >= 2.0f)) {
                                    result = this.lastLocation;
                                    applyLocationType(result);
                                } else {
                                    this.lastSwitchTime = now;
                                }
                            } else if (accuracyDelta >= 300.0f && sinceSwitch < 30000L) {
                                // A worsening of 300 or more within 30000 of the last switch keeps
                                // the stored fix, as with stored 150 and new 500.
                                result = this.lastLocation;
                                applyLocationType(result);
                            } else {
                                this.lastSwitchTime = LocationUtil.now();
                            }
                            this.lastLocation = result;
                        } else {
                            this.lastSwitchTime = now;
                            this.lastLocation = location;
                            this.lastFilteredTime = 0L;
                        }
                    } else {
                        // New fix is poor: keep the previous one for up to 30 s
                        long poorSince = this.lastFilteredTime;
                        // lastFilteredTime 0 means no hold is running; the first poor fix starts
                        // the 30000 clock, and after it expires the new fix is taken.
                        if (poorSince == 0L) {
                            this.lastFilteredTime = now;
                            result = this.lastLocation;
                            applyLocationType(result);
                            this.lastLocation = result;
                        } else if (now - poorSince <= 30000L) {
                            result = this.lastLocation;
                            applyLocationType(result);
                            this.lastLocation = result;
                        } else {
                            this.lastSwitchTime = now;
                            this.lastLocation = location;
                            this.lastFilteredTime = 0L;
                        }
                    }
                } else {
                    this.lastSwitchTime = LocationUtil.now();
                    this.lastLocation = result;
                }
            } else {
                this.lastSwitchTime = LocationUtil.now();
                this.lastLocation = result;
            }
        }
        return this.lastLocation;
    }

    /**
     * Only valid fixes change, in place: with adjustment off or an invalid time the type becomes
     * lastLocationType; otherwise types 5 and 6 become 4 and other types are left alone.
     */
    public final com.loc.ds applyLocationType(com.loc.ds location) {
        if (LocationUtil.isValid(location)) {
            int type;
            if (!this.adjustEnabled || !LocationTimeUtil.isTimeValid(location.getTime())) {
                type = this.lastLocationType;
            } else if (location.getLocationType() != 5 && location.getLocationType() != 6) {
                return location;
            } else {
                type = 4;
            }
            location.setLocationType(type);
        }
        return location;
    }
}
