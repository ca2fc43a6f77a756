/*
 * Holds one lazily created SharedPreferences handle, named share_prefs and opened in mode 0 from
 * App, shared through a static accessor.
 */
package app.billing;

import android.content.SharedPreferences;

import com.example.voicerecorder.App;

public class AppPreferences {
  public SharedPreferences prefs = App.getInstance().getSharedPreferences("share_prefs", 0);
  public static AppPreferences instance;
  public static AppPreferences getInstance(){
    if (instance == null){
      synchronized (AppPreferences.class) {
        instance = new AppPreferences();
      }
    }
    return instance;
  }

}
