/*
 * Plays a word's pronunciation from a remote audio service and copies text to the clipboard. The
 * player and timer are static and shared with AudioStopTask, which releases the player 15 seconds
 * after each playback is scheduled. A new playback first releases any earlier player and cancels
 * its pending timer.
 */
package com.quavoto.dict;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.text.MessageFormat;
import java.util.Timer;

public class Pronouncer
{	
	static Timer timer = null;
	static MediaPlayer mediaPlayer = null;

	private static Pronouncer instance = new Pronouncer();
	private Pronouncer() {}
	public static Pronouncer getInstance() {
		return instance;
	}

	@SuppressLint("NewApi")
    public void copyToClipboard(Context context,String text) 
	{
	    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	    clipboard.setText(text.trim());
	}

    public void playPronunciation(String word) 
    {      
    	   String url = MessageFormat.format("http://dict.youdao.com/dictvoice?audio={0}",Uri.encode(word));
    	   
    	   if (mediaPlayer !=null)  
      	     { mediaPlayer.release();    	 
      	       mediaPlayer=null; }
      	   
      	   mediaPlayer = new MediaPlayer();

      	   if (timer!=null) timer.cancel();
      	   
    	   try {
    			 mediaPlayer.reset();
    	         mediaPlayer.setDataSource(url);    	   
    	   	     // prepare() is synchronous, so it blocks the calling thread while the stream
    	   	     // loads. Any failure is ignored, and the stop timer is still scheduled.
    	   	     mediaPlayer.prepare();
    	   	     mediaPlayer.start();
    	       }
    	   catch (Exception e){}

    	   timer = new Timer(true);  
    	   timer.schedule(new AudioStopTask(this), 15*1000); 
    	   return;
    }
}
