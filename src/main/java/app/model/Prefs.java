/*
 * Typed getters and setters over SpUtils keys for the switches, timestamps, counters and config
 * flags of the lock, clean, wifi and light features. Every getter passes a default that applies
 * when the key was never written. Display flags from config default to true, and feature switches
 * default to false. Timestamps default to -1, to the current time, or to 30 seconds before it.
 * Turning lock, clean or wifi off also stamps the close time before the switch is stored.
 */
package app.model;

public class Prefs {
    private static Prefs sInstance = null;

    private Prefs() {

    }

    /**
     * No values are held here; each call reads or writes SpUtils directly.
     */
    public static Prefs getInstance() {
        if (sInstance == null) {
            sInstance = new Prefs();
        }

        return sInstance;
    }

    public void setLightStatus(boolean isOpen){
        SpUtils.put("lightStatus",isOpen);
    }

    public boolean isLightStatus(){
        return SpUtils.get("lightStatus",false);
    }

    /**
     * The close time is stamped only when switching off. Switching on keeps the earlier close
     * time.
     */
    public void setUsingWifiCheck(boolean isopen) {
        if (!isopen) {
            saveUserCloseWifiTime();
        }
        SpUtils.put("isUsingWifiCheck", isopen);
    }

    public boolean isUsingWifiCheck() {
        return SpUtils.get("isUsingWifiCheck", false);
    }

    public void saveUserCloseWifiTime() {
        SpUtils.put("userCloseWifiTime", System.currentTimeMillis());
    }

    /**
     * The default is the current time, so with nothing stored, the time since the user closed the
     * feature works out to about zero.
     */
    public long getUserCloseWifiTime() {
        return SpUtils.get("userCloseWifiTime", System.currentTimeMillis());
    }

    public void savePreForceOpenWifiTime(){
        SpUtils.put("preForceOpenWifiTime", System.currentTimeMillis());
    }

    /**
     * -1 means a forced open was never recorded; the other -1L time getters follow the same rule.
     */
    public long getPreForceOpenWifiTime() {
        return SpUtils.get("preForceOpenWifiTime", -1L);
    }

    public void saveShowWifiTime() {
        SpUtils.put("showWifi", System.currentTimeMillis());
    }

    public long getShowWifiTime() {
        return SpUtils.get("showWifi", -1L);
    }

    public void setShowWifiCount(int count) {
        SpUtils.put("showWifiCount", count);
    }

    public int getShowWifiCount() {
        return SpUtils.get("showWifiCount", 0);
    }

    public void saveWifiDay() {
        SpUtils.put("wifiDay", SettingsUtils.getCurrentDay());
    }

    /**
     * Returns "-1" until saveWifiDay has stored a day from SettingsUtils.getCurrentDay;
     * getCleanDay works the same way.
     */
    public String getWifiDay() {
        return SpUtils.get("wifiDay", "-1");
    }

    public boolean isVip() {
        return SpUtils.get("isVip", false);
    }

    public void savePreGetConfigTime(){
        SpUtils.put("preGetConfigTime", System.currentTimeMillis());
    }

    /**
     * Same pattern as wifi: turning off stamps userCloseCleanTime first.
     */
    public void setJumpClean(boolean isopen){

        if (!isopen) {
            saveUserCloseCleanTime();
        }
        SpUtils.put("isJumpClean", isopen);
    }

    public boolean isJumpClean(){
        return SpUtils.get("isJumpClean", false);
    }

    public void saveUserCloseCleanTime() {
        SpUtils.put("userCloseCleanTime", System.currentTimeMillis());
    }

    /**
     * Defaults to the current time, like the wifi and lock close times.
     */
    public long getUserCloseCleanTime() {
        return SpUtils.get("userCloseCleanTime", System.currentTimeMillis());
    }

    public void savePreForceOpenCleanTime(){
        SpUtils.put("preForceOpenCleanTime", System.currentTimeMillis());
    }

    public long getPreForceOpenCleanTime() {
        return SpUtils.get("preForceOpenCleanTime", -1L);
    }

    public void saveShowCleanTime() {
        SpUtils.put("showClean", System.currentTimeMillis());
    }

    public long getShowCleanTime() {
        return SpUtils.get("showClean", -1L);
    }

    public void setShowCleanCount(int count) {
        SpUtils.put("showCleanCount", count);
    }

    public int getShowCleanCount() {
        return SpUtils.get("showCleanCount", 0);
    }

    public void saveCleanDay() {
        SpUtils.put("cleanDay", SettingsUtils.getCurrentDay());
    }

    public String getCleanDay() {
        return SpUtils.get("cleanDay", "-1");
    }

    /**
     * Turning the lock off stamps userCloseLockTime before the switch is written.
     */
    public void setUsingLock(boolean isopen){
        AppLog.log(" setIsUsingLock isopen="+isopen);
        if(!isopen){
            saveUserCloseLockTime();
        }
        SpUtils.put("isOpen", isopen);
    }

    public boolean isUsingLock(){
        boolean isopen =  SpUtils.get("isOpen", false);
        AppLog.log(" getIsUsingLock isopen="+isopen);
        return isopen;
    }

    public void saveUserCloseLockTime() {
        SpUtils.put("userCloseLockTime", System.currentTimeMillis());
    }

    public long getUserCloseLockTime() {
        return SpUtils.get("userCloseLockTime", System.currentTimeMillis());
    }

    public void savePreForceOpenLockTime(){
        SpUtils.put("preForceOpenLockTime", System.currentTimeMillis());
    }

    public long getPreForceOpenLockTime() {
        return SpUtils.get("preForceOpenLockTime", -1L);
    }

    public void setLockShowTypeIndex(int showTypeIndex){
        AppLog.log("setLockShowTypeIndex index="+showTypeIndex);
        SpUtils.put("lockShowTypeIndex",showTypeIndex);

    }

    public int getLockShowTypeIndex(){
        int index = SpUtils.get("lockShowTypeIndex",0);
        AppLog.log("getLockShowTypeIndex index="+index);
        return index;
    }

    public void saveLockShowTypeInterval() {
        SpUtils.put("lockShowTypeInterval", System.currentTimeMillis());
    }

    public long getLockShowTypeInterval() {
        return SpUtils.get("lockShowTypeInterval", -1L);
    }

    /**
     * Also stamps lockShowTypeInterval, so getLockShowTypeInterval reports when the type was last
     * set, or -1 if it never was.
     */
    public void setOffLockShowType(int showType){
        AppLog.log("setOffLockShowType  type="+showType);
        SpUtils.put("lockShowType",showType);
        saveLockShowTypeInterval();
    }

    public int getOffLockShowType(){
        // Returns 2 until a type has been stored.
        int showType = SpUtils.get("lockShowType",2);
        AppLog.log("getOffLockShowType  type="+showType);
        return showType;
    }

    public void setShowVideoTimes(int times){
        SpUtils.put("showVideoTimes",times);
    }

    public void saveShowVideoDay() {
        SpUtils.put("showVideoDay", SettingsUtils.getCurrentDay());
    }

    public String getShowVideoDay() {
        return SpUtils.get("showVideoDay", "");
    }

    public void saveDelayAdDay() {
        SpUtils.put("delayAdDay", SettingsUtils.getCurrentDay());
    }

    public String getDelayAdDay() {
        return SpUtils.get("delayAdDay", "");
    }

    public boolean isUsingAdCache(){
        return SpUtils.get("isUsingAdCache", false);
    }

    public void saveLastCleanShowTime() {
        SpUtils.put("showCleanTime", System.currentTimeMillis());
    }

    public long getLastCleanShowTime() {
        // The default is 30,000 ms before now, so with nothing stored the last clean show seems to
        // be 30 seconds ago.
        return SpUtils.get("showCleanTime", System.currentTimeMillis()-30000L);
    }

    /**
     * Written by ConfigManager.applyConfig from the lock section of the fetched config. The getter
     * returns true until a config has been applied.
     */
    public void setShowInappLockSwitch(boolean on){
        SpUtils.put("isShowInappLockSwitch",on);
    }

    public boolean isShowInappLockSwitch(){
        return SpUtils.get("isShowInappLockSwitch",true);
    }

    public void setShowInappCleanSwitch(boolean on){
        SpUtils.put("isShowInappCleanSwitch",on);
    }

    public boolean isShowInappCleanSwitch(){
        return SpUtils.get("isShowInappCleanSwitch",true);
    }

    public void setShowInappWifiSwitch(boolean on){
        SpUtils.put("isShowInappWifiSwitch",on);
    }

    public boolean isShowInappWifiSwitch(){
        return SpUtils.get("isShowInappWifiSwitch",true);
    }

    /**
     * The name and close flags for lock, clean and wifi are also filled from config and read as
     * true before any config arrives.
     */
    public void setShowLockName(boolean on){
        SpUtils.put("isShowLockName",on);
    }

    public boolean isShowLockName(){
        return SpUtils.get("isShowLockName",true);
    }

    public void setShowLockClose(boolean on){
        SpUtils.put("isShowLockClose",on);
    }

    public boolean isShowLockClose(){
        return SpUtils.get("isShowLockClose",true);
    }

    public void setShowCleanName(boolean on){
        SpUtils.put("isShowCleanName",on);
    }

    public boolean isShowCleanName(){
        return SpUtils.get("isShowCleanName",true);
    }

    public void setShowCleanClose(boolean on){
        SpUtils.put("isShowCleanClose",on);
    }

    public boolean isShowCleanClose(){
        return SpUtils.get("isShowCleanClose",true);
    }

    public void setShowWifiName(boolean on){
        SpUtils.put("isShowWifiName",on);
    }

    public boolean isShowWifiName(){
        return SpUtils.get("isShowWifiName",true);
    }

    public void setShowWifiClose(boolean on){
        SpUtils.put("isShowWifiClose",on);
    }

    public boolean isShowWifiClose(){
        return SpUtils.get("isShowWifiClose",true);
    }

    /**
     * Written once the config's lock_type has been applied, so ConfigManager does not set the show
     * type again.
     */
    public void markFirstSetLockTypeDone(){
        SpUtils.put("isFirstSetLockType",false);
    }

    /**
     * Returns true until markFirstSetLockTypeDone has run.
     */
    public boolean isFirstSetLockType(){
        return SpUtils.get("isFirstSetLockType",true);
    }

}
