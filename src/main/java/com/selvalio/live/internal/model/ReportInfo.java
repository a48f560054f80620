package com.selvalio.live.internal.model;

/**
 * One stats report. The push facade fills the publish fields; ReportClient sends the query
 * fields (vid ... val2) and those the two share (env, timestamp, protocol).
 */
public class ReportInfo {

    // filled when a push starts
    public String publishDomain;
    public String outputUrl;
    public String appName;
    public String uuid;
    public String sdkVersion;
    public String udid;
    public int type;
    public int reportType;
    public String info;
    public int callback;
    public String expireAt;
    public String requestId;
    public long timeToGetPublishProfile;
    public long timeToVideoReady;

    // shared
    public String env;
    public String timestamp;
    public int protocol;

    // sent by ReportClient
    public String vid;
    public String host;
    public int step;
    public String loc;
    public String pid;
    public String version;
    public String cmid;
    public int platform;
    public int network;
    public String val;
    public int bi;
    public int bt;
    public String val1;
    public String val2;
}
