/*
 * Holds process-wide settings as public static, non-final fields: flags, text values, class and
 * activity references, a saved Bundle, integer type codes and string keys. There are no methods,
 * so other classes read and assign the fields directly, and every caller in the process sees the
 * same values for as long as the process lives. LockWatchdog reads clearTaskOnLaunch when it
 * starts the lock activity.
 */
package app.model;

import android.app.Activity;
import android.os.Bundle;

public class AppConfig {

    /**
     * Starts true, while optionFlag starts false; both can be reassigned from anywhere at runtime.
     */
    public static boolean enabled=true;

    public static boolean optionFlag=false;

    public static String firstText="";

    public static String secondText="";

    public static String thirdText="";

    /**
     * Not initialised, so it starts as the Java default false, as does extraStateFlag.
     */
    public static boolean stateFlag;

    /**
     * When true, LockWatchdog adds FLAG_ACTIVITY_CLEAR_TASK to the LockActivity intent, so the
     * activity starts in a cleared task.
     */
    public static boolean clearTaskOnLaunch=true;

    public static boolean extraStateFlag;

    public static String lockCleanKey="lock_clean";

    /**
     * The app's id at the config server (ConfigManager sends it with each fetch).
     */
    public static String configAppId="com.fastcharger.powerbattery";

    /**
     * Starts null; any read before some code assigns it yields null.
     */
    public static Class<?> targetClass=null;

    /**
     * Six consecutive distinct codes, 1 through 6; as non-final fields they are not compile-time
     * constants and cannot be used as switch case labels.
     */
    public static int typeOne=1;

    public static int typeTwo =2;

    public static int typeThree =3;

    public static int typeFour =4;

    public static int typeFive =5;

    public static int typeSix =6;

    public static int requestCode=11111;

    /**
     * Both this and currentActivity start null and hold whatever was last assigned.
     */
    public static Bundle savedBundle;

    public static Activity currentActivity;

    public static Class<?> lockActivityClass;

    /**
     * Fixed string keys; they are non-final, so a reassignment changes the key for every reader.
     */
    public static String newsLockPageShowKey = "news_lock_page_show";
    public static String sdkAdAfterDelayTimeKey = "show_sdk_ad_after_delay_time";
    public static String adDelayStatusKey = "ad_delay_status";
    public static String clickPictureAtNewsLockKey = "click_picture_at_newslock";
    public static String showBeautyPictureKey = "show_beauty_picture";
    public static String slidePictureKey = "slide_picture";

    public static String showLockCleanKey = "show_lock_clean";
    public static String noAdShowKey = "no_ad_show";
    public static String showWifiOptimizerSuccessKey = "show_wifi_optimizer_success";
    public static String lockCleanPageShowKey = "lock_clean_page_show";

    public static String lockerSdkNewsShowKey = "Locker_SDK_news_show";
    public static String lockerSdkArticleClickKey = "Locker_SDK_article_click";
    public static String lockerSdkRefreshKey = "Locker_SDK_refresh";
    public static String userUnlockKey = "user_unlock";
    public static String lockCleanStatusKey = "lock_clean_status";
    public static String lockCleanNoNetworkKey = "lock_clean_no_network";
    public static String lockCleanRamLimitKey = "lock_clean_ram_limit";
    public static String lockCleanIntervalLimitKey = "lock_clean_interval_limit";
    public static String lockCleanTimesLimitKey = "lock_clean_times_limit";
    public static String lockCleanNoAdKey = "lock_clean_no_ad";
    public static String lockCleanShowAbleKey = "lock_clean_show_able";

    public static String lockerSdkDurationKey = "Locker_SDK_duration";
    public static String lockerSdkShowKey = "Locker_SDK_show";

    public static String gifLockerShowKey = "gif_locker_show";
    public static String gifLockerClickKey = "gif_locker_click";
    public static String gifPageStayKey = "gif_page_stay";
    public static String gifContentRequestKey = "gif_content_request";
    public static String gifSlideKey = "gif_slide";

    public static String gifContentLoadKey = "gif_content_load";
    public static String gifContentImpressionKey = "gif_content_impression";

    /**
     * Unlike the keys above it, this one is camel case, so code that compares it against lowercase
     * keys will not match it.
     */
    public static String lockGifIndexKey = "lockGifIndex";

}
