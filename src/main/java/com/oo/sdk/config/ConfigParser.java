/*
 * Ad switches and times are read once from an assets properties file into one shared instance.
 * Each getter looks up a fixed key: a switch is on only when its value parses as true, and a time
 * is read as a long that defaults to 0 when the key is absent.
 */
package com.oo.sdk.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 广告开关与时长配置，读自 assets/ad_config.properties（时长单位：毫秒）
 * */
public class ConfigParser {
    private static final String CONFIG_FILE = "ad_config.properties";
    private static final ConfigParser CONFIG_PARSER = new ConfigParser();
    /**
     * Empty until init, so every switch reads as off and every time as 0 before then.
     */
    private final Properties config = new Properties();

    private ConfigParser(){

    }

    public static ConfigParser getInstance(){
        return CONFIG_PARSER;
    }

    public void init(Context context){
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            config.load(in);
        } catch (IOException e) {
            Log.e("ydgame", "读取配置失败：" + CONFIG_FILE, e);
        }
    }

    public boolean isOpenBanner(){
        return getSwitch("openBanner");
    }

    public boolean isOpenInsert(){
        return getSwitch("openInsert");
    }

    public boolean isOpenFullScreen(){
        return getSwitch("openFullScreen");
    }

    public boolean isOpenButtonMistouch(){
        return getSwitch("openButtonMistouch");
    }

    public boolean getTimingOpen(){
        return getSwitch("timingOpen");
    }

    public boolean getTimingInsertOpen(){
        return getSwitch("timingInsertOpen");
    }

    public long getTimingTime(){
        return getTime("timingTime");
    }

    public long getTimingInsertTime(){
        return getTime("timingInsertTime");
    }

    public long getInsertCoolTime(){
        return getTime("insertCoolTime");
    }

    private boolean getSwitch(String key){
        // parseBoolean is true only for "true" in any letter case, so null, "1" or "yes" all read
        // as off.
        return Boolean.parseBoolean(config.getProperty(key));
    }

    private long getTime(String key){
        // The default 0 covers only an absent key; a value that is not a whole number, such as
        // "5s" or "1.5", makes parseLong throw NumberFormatException. trim drops the trailing
        // spaces that Properties keeps.
        return Long.parseLong(config.getProperty(key, "0").trim());
    }
}
