package dao;

/**
 * One row of the AdsDisplayInfo table: how often an in-house ad may show. maxCount is the column
 * maxViews, interval (ms) the column duration, lastRunTime the column last_time_load and
 * currentCount the column count_ads.
 */
public final class AdsDisplayInfo {
    public String adId;
    public int adType;
    public int maxCount;
    public long interval;
    public long lastRunTime;
    public int currentCount;
}
