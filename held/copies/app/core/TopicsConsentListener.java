/*
 * Applies a consent map to the stored topics ad-personalization setting, but only when the
 * personalization flag in ConfigHolder2 is on and the map is not empty.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;

public final class TopicsConsentListener implements ConsentParamsListener {
    @Override
    public final void onParams(HashMap consent) {
        AdsFlag flag = AdsSettings.TOPICS_PERSONALIZATION_FLAG;
        ConfigHolder2 configHolder = ConfigHolder2.INSTANCE;
        boolean flag1 = ((Boolean) configHolder.flagStore.get(flag)).booleanValue();
        if (flag1 && !consent.isEmpty()) {
            String c = (String) consent.get("is_topics_ad_personalization_allowed");
            // A null or empty entry leaves the stored setting unchanged. Otherwise parseBoolean
            // yields true only for "true" in any letter case.
            if (!TextUtils.isEmpty(c)) {
                boolean personalizationAllowed = Boolean.parseBoolean(c);
                AppComponents2 appComponents = AppComponents2.INSTANCE;
                appComponents.registry.getPreferences().setTopicsAdPersonalizationAllowed(personalizationAllowed);
            }
        }
    }
}
