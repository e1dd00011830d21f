/*
 * Checks whether a service whose class name contains a given substring is among the first 30
 * running services reported by ActivityManager. release clears the list that the check fills, so
 * it needs a prior isServiceRunning call.
 */
package com.quavoto.dict;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;

public class RunningServiceChecker 
{
	 ArrayList runningServices;
	 ActivityManager activityManager;
	   
	 public void release() 
	 {
		 activityManager = null;
		 runningServices.clear();
		 runningServices = null;
	}
	 
	 @SuppressWarnings("unused")
	public boolean isServiceRunning(Context context,String runningServiceName)
	 {
		 String className = "";
		 boolean found = false;
	     activityManager =  (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	     runningServices = new ArrayList(activityManager.getRunningServices(30));
	     
	     for (int i = 0; i < runningServices.size(); i++)
		    {      
		            ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) runningServices.get(i);
		    	    className = info.service.getClassName();

		            // Substring match, so "Sync" also matches a class named "SyncHelper".
		            if(className.indexOf(runningServiceName)!= -1)
		            {      found = true;      break; }
		    }	    
	    return found;		 
	 }
}
