package com.google.psoffers.appinfo;

// One app of the offers list, as AppInfoHandler reads it.
public class AppInfo {
    public String name;
    public String appId;
    public String size;
    public String tag;
    public String version;
    public String data;
    public String detail;
    public String pic;
    public String apkUrl;
    public int starNum;
    public int payType;
    public int downloads;
    public int recommend;
    public int mapCount;
    public String[] maps = new String[6];
}
