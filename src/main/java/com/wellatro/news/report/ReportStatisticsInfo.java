/*
 * Holds large-image size levels as label and byte pairs, and a start and end timestamp whose
 * difference getDuration returns, or -1 when the pair is unusable.
 */
package com.wellatro.news.report;

public class ReportStatisticsInfo {
    public static enum LARGEIAMGEENUM {
        /**
         * Sizes are int products widened to long; the largest, 200 × 1024 × 1024 = 209715200, fits
         * in an int.
         */
        LARGELEVEL_10MB("10MB", 10 * 1024 * 1024),

        LARGELEVEL_20MB("20MB", 20 * 1024 * 1024),

        LARGELEVEL_50MB("50MB", 50 * 1024 * 1024),

        LARGELEVEL_100MB("100MB", 100 * 1024 * 1024),

        LARGELEVEL_200MB("200MB", 200 * 1024 * 1024);

        public String largeImageLevel;
        public long imageSize;

        private LARGEIAMGEENUM(String imageLevel, long imageSize) {
            this.largeImageLevel = imageLevel;
            this.imageSize = imageSize;
        }
    }

    public long startTime;
    public long endTime;

    public long getDuration() {
        // Zero marks a time as unset; for example start 1000 and end 900 give -1.
        if (startTime == 0 || endTime == 0 || endTime < startTime) {
            return -1;
        }
        return endTime - startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
