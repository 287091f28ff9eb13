package co.uk.alrara.tools;

import android.util.Log;

/** Simple logging to static functions */
public class Logger {
	   // Debugging
	   private static final String TAG = "Lan Poker";
	   /**
	    * Every method below does nothing unless logson is true; it is false here and
	    * package-private, so by default no message reaches Log.
	    */
	   static boolean logson=false; // logging off on live system - conditional compilation alterantive
	  
	   
	   public static void v(String msg) {
	    	if (logson==true) Log.v(TAG, msg);
	    }
	    
	   public static void d(String msg) {
	    	if (logson==true) Log.d(TAG, msg);
	    }
	   public static void i(String msg) {
	    	if (logson==true) Log.i(TAG, msg);
	    }
	   
	   public static void w(String msg) {
	    	if (logson==true) Log.w(TAG, msg);
	    }
	   public static void e(String msg) {
	    	if (logson==true) Log.e(TAG, msg);
	    }
	    
	    

}
