/*
 * Activity for mixing an opaque RGB color with three seek bars. Any bar change repaints txColor
 * with that color, a contrasting text color and the hex code, and mirrors each channel value into
 * its edit field. The Less/More buttons change a bar through setProgress, which routes back
 * through the same progress callback. Channel values are saved to the activity's preferences in
 * onPause and restored in onResume. resizeText runs on each window focus change so that txColor
 * fills the height the other rows leave. The ad view is built in onCreate and then paused, resumed
 * and destroyed along with the activity.
 */
package net.jalsaza.colorpick;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import net.jalsaza.admob.AdViewFactory;
import net.jalsaza.tools.PLog;

/**
 *
 * Simple RGB color picker.
 *
 */
public class Main extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Log tag passed to every PLog call in this class.
     */
    private static final String TAG = "ColorPicker";

    /**
     * Its height is the total that resizeText divides up.
     */
    private LinearLayout mainLayout = null;
    private LinearLayout controlsLayout = null;

    /**
     * One seek bar per channel; their progress values are the only color state and the values that
     * are saved.
     */
    private SeekBar sbRed = null;
    private SeekBar sbGreen = null;
    private SeekBar sbBlue = null;

    private TextView txColor = null;

    /**
     * Filled by onProgressChanged only; this class reads nothing back from them.
     */
    private EditText edRed = null;
    private EditText edGreen = null;
    private EditText edBlue = null;

    /**
     * Less and More pairs for each channel, all handled by onClick.
     */
    private Button btRedLess = null;
    private Button btRedMore = null;
    private Button btGreenLess = null;
    private Button btGreenMore = null;
    private Button btBlueLess = null;
    private Button btBlueMore = null;

    // <editor-fold defaultstate="collapsed" desc="Add Mob Stuff">
	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Stays null until onCreate builds it, which is why the lifecycle methods check it before use.
     */
    private AdView _admob = null;
    // </editor-fold>

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, so this call comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        mainLayout = findViewById(R.id.mainLayout);
        controlsLayout = null;

        sbRed = findViewById(R.id.sbRed);
        sbRed.setOnSeekBarChangeListener(this);

        sbGreen = findViewById(R.id.sbGreen);
        sbGreen.setOnSeekBarChangeListener(this);

        sbBlue = findViewById(R.id.sbBlue);
        sbBlue.setOnSeekBarChangeListener(this);

        txColor = findViewById(R.id.txColor);

        edRed = findViewById(R.id.edRed);
        edGreen = findViewById(R.id.edGreen);
        edBlue = findViewById(R.id.edBlue);

        btRedLess = findViewById(R.id.btRedLess);
        btRedMore = findViewById(R.id.btRedMore);

        btGreenLess = findViewById(R.id.btGreenLess);
        btGreenMore = findViewById(R.id.btGreenMore);

        btBlueLess = findViewById(R.id.btBlueLess);
        btBlueMore = findViewById(R.id.btBlueMore);

        btRedLess.setOnClickListener(this);
        btRedMore.setOnClickListener(this);

        btGreenLess.setOnClickListener(this);
        btGreenMore.setOnClickListener(this);

        btBlueLess.setOnClickListener(this);
        btBlueMore.setOnClickListener(this);

        // <editor-fold defaultstate="collapsed" desc="Add Mob Stuff">
		LinearLayout l = findViewById(R.id.llAds);
		// The view is attached to the llAds container before its first ad request is made.
		_admob = AdViewFactory.buildView(this, AD_UNIT_ID);
        l.addView(_admob);
		_admob.loadAd(AdViewFactory.createAdRequest());
        // </editor-fold>

    }

    /**
     * onWindowFocusChanged()
     * Resizes the color text once the layout has its size.
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PLog.d(TAG, "onWindowFocusChanged(): mainLayout.height=" + mainLayout.getHeight());
        // Runs when focus is gained and when it is lost, by which time the layout has been
        // measured and the heights it reads are set.
        this.resizeText();
    }

    /**
     *
     * LifeCycle Methods
     *
     */
    @Override
    protected void onStart() {
        super.onStart();
        PLog.d(TAG, "onStart(): height=" + mainLayout.getHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the saved channels each time the activity comes to the front.
        loadState();

        if (_admob != null)
        {
            _admob.resume();
            // Asks for a new ad on every resume, in addition to the one requested in onCreate.
            _admob.loadAd(AdViewFactory.createAdRequest());
        }

       PLog.d(TAG, "onResume(): height=" + mainLayout.getHeight());
    }

    @Override
    protected void onPause() {
        PLog.d(TAG, "onPause(): Starting...");
        if (_admob != null)
        {
            _admob.pause();
        }

        // Saves before super.onPause so the values are stored whenever the activity leaves the
        // foreground.
        saveState();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (_admob != null)
        {
            _admob.destroy();
        }
        super.onDestroy();
    }

    /**
     *
     * SeekBar Events
     *
     * @param progress
     * @param fromUser
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Reads all three bars rather than using progress, so a change to any one bar rebuilds the
        // whole color.
        int r = sbRed.getProgress();
        int g = sbGreen.getProgress();
        int b = sbBlue.getProgress();

        // Each text channel is the opposite extreme of its background channel. Example: r=200,
        // g=50, b=128 gives rfg=0, gfg=255, bfg=0, so the text is 0xff00ff00.
        int rfg = r >= 128 ? 0 : 255;
        int gfg = g >= 128 ? 0 : 255;
        int bfg = b >= 128 ? 0 : 255;

        r = r << 16;
        g = g << 8;
        rfg = rfg << 16; // Foreground
        gfg = gfg << 8;

        // 0xff000000 makes the color fully opaque. With the example above, bgColor is 0xffc83280.
        int bgColor = 0xff000000 | r | g | b;
        int fgColor = 0xff000000 | rfg | gfg | bfg;

        txColor.setBackgroundColor(bgColor);
        txColor.setTextColor(fgColor);

        // ---------------------------------------------------------------------------------------
        // Now update Edit fields and assign colors
        // ---------------------------------------------------------------------------------------
        txColor.setText(String.format("#FF%02X%02X%02X", sbRed.getProgress(),
                sbGreen.getProgress(), sbBlue.getProgress()));

        // Shifting back undoes the packing shifts above, so each field shows the plain 0-255
        // channel value.
        edRed.setText(Integer.toString(r >> 16));
        edGreen.setText(Integer.toString(g >> 8));
        edBlue.setText(Integer.toString(b));

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Unused
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Unused
    }

    /**
     *
     * Less/More buttons of each color channel
     *
     * @param v
     */
    public void onClick(View v) {

        // Each button moves its channel by 4 and clamps it to 0..0xff. For example, 2 becomes 0
        // and 253 becomes 255. An id that matches no case changes nothing.
        int val = 0;

        switch (v.getId()) {
        case R.id.btRedLess:
            val = sbRed.getProgress() - 4;
            if (val < 0)
                val = 0;
            sbRed.setProgress(val);
            break;

        case R.id.btRedMore:
            val = sbRed.getProgress() + 4;
            if (val > 0xff)
                val = 0xff;
            sbRed.setProgress(val);
            break;
        // Green
        case R.id.btGreenLess:
            val = sbGreen.getProgress() - 4;
            if (val < 0)
                val = 0;
            sbGreen.setProgress(val);
            break;

        case R.id.btGreenMore:
            val = sbGreen.getProgress() + 4;
            if (val > 0xff)
                val = 0xff;
            sbGreen.setProgress(val);
            break;
        // Blue
        case R.id.btBlueLess:
            val = sbBlue.getProgress() - 4;
            if (val < 0)
                val = 0;
            sbBlue.setProgress(val);
            break;

        case R.id.btBlueMore:
            val = sbBlue.getProgress() + 4;
            if (val > 0xff)
                val = 0xff;
            sbBlue.setProgress(val);
            break;

        }
    }

    /**
     * resizeText
     *
     * Resize textbox with colored text associate with main height
     */
    public void resizeText() {

        // Takes mainLayout's height and subtracts the seven table layouts stacked with txColor;
        // what remains goes to txColor.
        int h = mainLayout.getHeight();

        h -= findViewById(R.id.tableLayout1).getHeight();

        h -= findViewById(R.id.tableLayout2).getHeight();
        h -= findViewById(R.id.tableLayout3).getHeight();
        h -= findViewById(R.id.tableLayout4).getHeight();
        h -= findViewById(R.id.tableLayout5).getHeight();
        h -= findViewById(R.id.tableLayout6).getHeight();
        h -= findViewById(R.id.tableLayout66).getHeight();

        TableLayout.LayoutParams lparams = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT, h);
        lparams.setMargins( 10, 10, 10, 10);
        // The 10-pixel top and bottom margins take 20 of h, so the view plus its margins still fit
        // in h. Example: main 800 and rows 500 give h=300 and a height of 280.
        lparams.height = h - 20;

        txColor.setLayoutParams(lparams);

        PLog.d(TAG, "txColor.height=" + txColor.getHeight() + "; h=" + h);

    }

    public void saveState() {

        // MODE_PRIVATE uses this activity's private preferences. The keys R, G and B must match
        // loadState.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Stores the keys R, G and B under this activity's private preferences, which loadState
        // reads back.
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("R", sbRed.getProgress());
        editor.putInt("G", sbGreen.getProgress());
        editor.putInt("B", sbBlue.getProgress());

        // commit writes synchronously, so the values are stored before onPause returns.
        editor.commit();
    }

    public void loadState() {

        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // On a first run with nothing saved, each channel starts at 128, a mid grey.
        sbRed.setProgress(prefs.getInt("R", 128));
        sbGreen.setProgress(prefs.getInt("G", 128));
        sbBlue.setProgress(prefs.getInt("B", 128));

        // setProgress does not call the listener when the value is unchanged, so the display is
        // refreshed here directly. onProgressChanged ignores these arguments and reads all three
        // bars.
        onProgressChanged(sbRed, 128, false);
    }

}
