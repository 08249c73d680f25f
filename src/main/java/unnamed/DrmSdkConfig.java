/*
 * Keeps string settings in one preference file through a single shared instance, built on first
 * use from the context held by AppContextHolder. Getters return an empty string for keys never
 * stored, so an unset value and a stored empty string look the same.
 */
package unnamed;

import android.content.Context;

public class DrmSdkConfig {

    private static final Object lock = new Object();
    private SharedPreferenceWrapper prefs;
    private static DrmSdkConfig instance;

    private DrmSdkConfig(Context context) {
        this.prefs = SharedPreferenceWrapper.open("DeviceSessionDrmSDK_V1", context);
    }

    public static DrmSdkConfig getInstance() {
        // The lock makes concurrent first calls build just one instance and one preference
        // wrapper.
        synchronized (lock) {
            if (instance == null) {
                instance = new DrmSdkConfig(AppContextHolder.getInstance().getContext());
            }
            return instance;
        }
    }

    public void setAppStoreBusiness(String appStoreBusiness) {
        this.prefs.putString("drmsdk.appStoreBusiness", appStoreBusiness);
    }

    public String getAppStoreBusiness() {
        return this.prefs.getString("drmsdk.appStoreBusiness", "");
    }

    public void setAppStorePackageName(String appStorePackageName) {
        this.prefs.putString("drmsdk.appStorePackageName", appStorePackageName);
    }

    public String getAppStorePackageName() {
        return this.prefs.getString("drmsdk.appStorePackageName", "");
    }

    /**
     * Shares the same file as the named settings, so passing a key like "drmsdk.appStoreBusiness"
     * overwrites that setting.
     */
    public void setValue(String key, String value) {
        this.prefs.putString(key, value);
    }

    public String getValue(String key) {
        return this.prefs.getString(key, "");
    }
}
