package com.welrano;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * It only forwards, so the pause and resume rules live in mybfglib.
 */
public class MyAlarmReceiver extends BroadcastReceiver 
{
	// Hands the screen broadcasts on to the activity, which pauses or resumes the game.
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		mybfglib.GetSharedInstance().onReceive(context, intent);
	}
}
