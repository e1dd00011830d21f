/*
 * Timer task that releases the player held in Pronouncer's static fields, then clears both the
 * player and timer fields.
 */
package com.quavoto.dict;

import java.util.TimerTask;

class AudioStopTask extends TimerTask 
{
	final Pronouncer pronouncer;
    AudioStopTask (Pronouncer pronouncer)
    {
		super();
		this.pronouncer = pronouncer;
	}     
  @Override
  public void run() 
  {
	    Pronouncer.mediaPlayer.release();
	 	Pronouncer.mediaPlayer=null;      
	 	Pronouncer.timer=null;
  }
}
