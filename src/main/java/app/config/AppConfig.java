/*
 * Holds app-wide settings in static fields; only the app identifier is constant, and whitelist
 * stays null until assigned.
 */
package app.config;

import java.util.List;

/**
 * 应用配置类
 */
public class AppConfig {
    /**
     * AppID
     */
    public static final String appId = "YOUR_APP_ID";
    
    public static String tag = "";
    
    public static int mode = 1;
    
    public static List<String> whitelist;
}
