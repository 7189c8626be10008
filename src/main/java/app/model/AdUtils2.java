package app.model;

/**
 * False only while a delay is active: the stored start equals the default, delay_status is 1, and
 * fewer than delay_time minutes have passed.
 */
public class AdUtils2 {

	// 广告是否已经达到触发下一次广告的时间
	public static boolean isCanShowAd() {
		if (SettingsUtils.getDelayStartTime() == SettingsUtils.getDefaultDelayStartTime()
            && ConfigHolder.config != null
            && ConfigHolder.config.lockConfig != null
            && ConfigHolder.config.lockConfig.delay_status == 1
            && System.currentTimeMillis() - SettingsUtils.getDelayStartTime() < ConfigHolder.config.lockConfig.delay_time * 1000 * 60 ) {
			Logger2.log(" AdUtils.isCanShowAd 延迟时间还没到  不显示广告");
			return false;
		} else {
			Logger2.log(" AdUtils.isCanShowAd 可以显示广告");
			return true;
		}
	}
}
