/*
 * Runs the settings screen. onCreate loads the "setinfo" preferences into two checkboxes and then
 * attaches the toggle listeners that write them back. It also wires a shared onClick that opens
 * one of four download links, plus per-button touch listeners for the pressed look. Those listener
 * classes read this class's package-visible fields. A long horizontal swipe across the root layout
 * closes the page with a slide animation, and the page also finishes whenever it is paused.
 */
package com.quavoto.mtranslate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.quavoto.dict.ActivityLauncher;

public class setpage extends Activity implements View.OnClickListener ,View.OnTouchListener{

    CheckBox clipboardCheckBox; // 复制查词
    private CheckBox ttsCheckBox; // TTS开关

    // download buttons
    Button downloadSjspButton = null;
    Button downloadSjqdButton = null;
    Button downloadZnzButton = null;
    Button downloadTtsButton = null;
    ImageButton backButton = null;

    AdsMogoLayout adsLayout = null;

    /**
     * Fallback sizes used until loadSettings reads the stored values; onTouch divides by them to
     * turn swipe distances into fractions.
     */
    private int screenHeight = 1280;
    private int screenWidth = 720;
    private float downX = 0;
    private float downY = 0;
    /**
     * Cleared when a gesture drifts too far vertically and reset on each ACTION_UP, so one
     * vertical drag blocks only its own swipe.
     */
    private boolean swipeAllowed = true;


    SharedPreferences prefs;
    /**
     * Must run after prefs and both checkboxes are assigned.
     */
    public void loadSettings() {
        screenHeight = prefs.getInt("scrhight", 1280);
        screenWidth = prefs.getInt("scrwidth", 720);

        clipboardCheckBox.setChecked(prefs.getBoolean("openFuc", false));
        ttsCheckBox.setChecked(prefs.getBoolean("opentts", false));
    }

    public void backtomain(View v) {
        this.finish();
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        // For an id not listed below, downloadLink stays null and ActivityLauncher receives null.
        String downloadLink = null;
        switch (v.getId()) {
            case R.id.st_dwn1: {
                downloadLink = this.getString(R.string.down_sjsp);
            }
                break;
            case R.id.st_dwn2: {
                downloadLink = this.getString(R.string.down_sjqd);
            }
                break;
            case R.id.st_dwn3: {
                downloadLink = this.getString(R.string.down_znz);
            }
                break;
            case R.id.st_dwn4: {
                downloadLink = this.getString(R.string.down_tts);
            }
                break;
        }
        // Each tap builds a new ActivityLauncher with the link chosen above.
        new ActivityLauncher(setpage.this, downloadLink);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity);

        adsLayout = new AdsMogoLayout(this, "YOUR_ADSMOGO_APP_KEY");
        ((RelativeLayout) findViewById(R.id.ADholder)).addView(adsLayout);

        // load
        prefs = getSharedPreferences("setinfo", 0);
        clipboardCheckBox = (CheckBox) findViewById(R.id.checkBox1);
        ttsCheckBox = (CheckBox) findViewById(R.id.checkBox2);
        // States are restored before the change listeners are attached, so loading does not
        // trigger the listeners' preference writes.
        loadSettings();

        // Swipe detection runs on the root layout. Because onTouch returns true, it consumes the
        // whole gesture from the down event onward.
        findViewById(R.id.setting_act).setOnTouchListener(this);

        clipboardCheckBox.setOnCheckedChangeListener(new ClipboardToggleListener(this));
        ttsCheckBox.setOnCheckedChangeListener(new TtsToggleListener(this));

        downloadSjspButton = (Button) findViewById(R.id.st_dwn1);
        downloadSjqdButton = (Button) findViewById(R.id.st_dwn2);
        downloadZnzButton = (Button) findViewById(R.id.st_dwn3);
        downloadTtsButton = (Button) findViewById(R.id.st_dwn4);

        downloadSjspButton.setOnClickListener(this);
        downloadSjqdButton.setOnClickListener(this);
        downloadZnzButton.setOnClickListener(this);
        downloadTtsButton.setOnClickListener(this);

        backButton = (ImageButton) findViewById(R.id.btn_back);

        backButton.setOnTouchListener(new BackButtonTouchListener(this));
        downloadSjspButton.setOnTouchListener(new DownloadSjspTouchListener(this));
        downloadSjqdButton.setOnTouchListener(new DownloadSjqdTouchListener(this));
        downloadZnzButton.setOnTouchListener(new DownloadZnzTouchListener(this));
        downloadTtsButton.setOnTouchListener(new DownloadTtsTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the ad layout's shared state first, then drops this instance's ad views before
        // the superclass tears down.
        AdsMogoLayout.clear();
        if (adsLayout != null) {
            adsLayout.removeAllViews();
            adsLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means the page does not stay in the back stack once another activity
        // covers it.
        this.finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.abs(downY - y);
                // A vertical drift of at least a quarter of the height (320 px with the 1280
                // default) disables closing for this gesture.
                if (offset / screenHeight >= 0.25) {
                    swipeAllowed = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swipeAllowed) {
                    float rightDistance = x - downX;
                    // Rightward travel of at least 0.35 of the width (252 px with the 720 default)
                    // closes the page with the right-slide animation. Leftward travel of the same
                    // size closes it with the left-slide one.
                    if (rightDistance / screenWidth >= 0.35) {
                        this.finish();
                        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    } else {
                        float leftDistance = downX - x;
                        if (leftDistance / screenWidth >= 0.35) {
                            this.finish();
                            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }
                }
                swipeAllowed = true;
                break;
            default:
                break;
        }
        return true;
    }
}
