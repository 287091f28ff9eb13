/*
 * Shows the player's settings screen and keeps each setting's summary line showing its current
 * saved value: name, starting stack, blind timer, server address and this device's Wi-Fi address.
 * setPrefs fills the summaries once at creation, then again from a change listener after every
 * saved change.
 */
package co.uk.alrara.wifipokerfree;

import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

/** Wireless Poker Game
 * 
 * Function: Saves Players preferences
 *
 */
public class Preferences  extends PreferenceActivity {

	Preference NamePref = findPreference("NamePref");
	Preference MyIPPref = findPreference("MyIPPref");
	Preference ServerIPPref = findPreference("IpPref");
	Preference Startstack = findPreference("StackSize");
	Preference BlindTimer = findPreference("BlindTimer");
	
	/**
	 * Kept in a field so the listener stays reachable while the activity lives, because
	 * registering it alone does not hold it strongly.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener listener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // Must run before setPrefs, whose findPreference lookups only find keys once this hierarchy
	  // is loaded.
	  addPreferencesFromResource(R.layout.preferences);
	  // Get a reference to the preferences


	  setPrefs();
	  
	  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	  listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
	    @Override
	    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	      // Refresh the summaries when any preference changes
	      setPrefs();
	    }
	  };
	  prefs.registerOnSharedPreferenceChangeListener(listener);
	}
	private void setPrefs() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Looked up again on each refresh, after the resource has been loaded.
		NamePref = findPreference("NamePref");
		MyIPPref = findPreference("MyIPPref");
		ServerIPPref = findPreference("IpPref");
		Startstack = findPreference("StackSize");
		BlindTimer = findPreference("BlindTimer");
		ServerIPPref.setSummary(prefs.getString("IpPref", "server"));
		  
		// With nothing saved the summary reads "$1000".
		Startstack.setSummary("$"+prefs.getString("StackSize", "1000"));
		NamePref.setSummary(""+prefs.getString("NamePref", "??"));
		BlindTimer.setSummary(prefs.getString("BlindTimer", "15") + " minutes per round");
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		
		if (Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()).compareTo("0.0.0.0")==0) {
			MyIPPref.setSummary("Unable to Host Game");
		} else {
			MyIPPref.setSummary(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
		}
		
		MyIPPref.setDefaultValue(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
		
		
	}
	@Override
    public void onBackPressed() {
    	// Back ends the whole app process instead of returning to the previous screen.
    	exit();
    }
private void exit() {
    	
        android.os.Process.killProcess(android.os.Process.myPid());
    }
	
}
