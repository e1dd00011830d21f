package com.quavoto.dict;

import java.util.TimerTask;

class AudioStopTask extends TimerTask 
{
	final Pronouncer pronouncier;
    AudioStopTask (Pronouncer pronouncier)
    {
		super();
		this.pronouncier = pronouncier;
	}     
  @Override
  public void run() 
  {
	    // Runs on the timer thread and clears the shared static player and timer fields.
	    Pronouncer.mediaPlayer.release();
	 	Pronouncer.mediaPlayer=null;      
	 	Pronouncer.timer=null;
  }
}
