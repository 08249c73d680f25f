/*
 * Wraps Android SharedPreferences so failures never reach callers. Open chooses device-protected
 * storage on API 24 and up, and each read or write catches its own exceptions, so callers get the
 * default value or a log entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class SharedPreferenceWrapper {
	
	private SharedPreferences preferences;
	
	private SharedPreferenceWrapper(SharedPreferences preferences) {
		this.preferences = preferences;
	}
	
	public static SharedPreferenceWrapper open(String preferenceName, Context context) {
    	SharedPreferences preferences=null;
    	try {
			int version=Build.VERSION.SDK_INT;

			// Device-protected storage is readable before the user unlocks the device, and it is a
			// different file location from the default storage.
			if(version>=Build.VERSION_CODES.N){
				context = context.createDeviceProtectedStorageContext();
			}

			preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

    	} catch (Exception e) {
    		Log.e("SharedPreferenceWrapper", "getSharedPreference error");
		}
    	// If the lookup failed, the wrapper holds null, and every later call throws inside its own
    	// try block, so reads return the default and writes only log.
    	return new SharedPreferenceWrapper(preferences);
    }
	
    public String getString(String key, String defaultValue) {
    	String value = defaultValue;
    	try {
			// A key that holds a non-string value throws here and falls back to the default.
			value = preferences.getString(key, defaultValue);
		} catch (Exception e) {
    	}
    	return value;
    }
    
    public void putString(String key, String value) {
    	try {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			// commit writes synchronously, so the caller waits for the disk write.
			editor.commit();
		} catch (Exception e) {
			Log.e("SharedPreferenceWrapper", "putString error!!key:"+key , e);
		}
    }
	
}
