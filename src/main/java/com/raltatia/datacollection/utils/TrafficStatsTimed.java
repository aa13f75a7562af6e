package com.raltatia.datacollection.utils;

/** Traffic stats and when they were taken. */
public class TrafficStatsTimed {
    public final TrafficStats stats;
    public final long timestamp;

    public TrafficStatsTimed(TrafficStats stats, long timestamp) {
        this.stats = stats;
        this.timestamp = timestamp;
    }
}
