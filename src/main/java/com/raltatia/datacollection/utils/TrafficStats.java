package com.raltatia.datacollection.utils;

/** Bytes received (rx) and sent (tx). */
public class TrafficStats {
    public final long rx;
    public final long tx;

    public TrafficStats(long rx, long tx) {
        this.rx = rx;
        this.tx = tx;
    }
}
