/*
 * Robolectric tests that drive the Main activity through its seek bars, plus/minus buttons, window
 * focus and lifecycle, then check the colour swatch, its label and text colour, the three number
 * fields, saved preferences and the ad banner's calls. Each test gets its own activity, built and
 * taken through setup by the field initialisers, and reads views back through small id-based
 * helpers. Log output captured by ShadowLog lets the tests check the "ColorPicker" lines and the
 * calls the AdView receives, which it logs under "AdView" followed by its unit id.
 */
package net.jalsaza.colorpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * JUnit makes a new MainTest instance for each test, so every test starts from a freshly
     * created, started and resumed activity.
     */
    private ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
    private Main main = controller.get();

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    /**
     * The swatch background must be a plain ColorDrawable, or this cast throws.
     */
    private int background() {
        return ((ColorDrawable) view(R.id.txColor).getBackground()).getColor();
    }

    private String label() {
        return ((TextView) view(R.id.txColor)).getText().toString();
    }

    private String field(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Only the message text is kept, so whole log sequences can be compared as plain strings.
     */
    private List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startShowsEveryChannelAt128() {
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Each channel starts at 128, which is 0x80, with full alpha, giving 0xFF808080.
        assertEquals(0xFF808080, background());
        assertEquals("#FF808080", label());
        assertEquals(0xFF000000, ((TextView) view(R.id.txColor)).getCurrentTextColor());
        assertEquals("128", field(R.id.edRed));
        assertEquals("128", field(R.id.edGreen));
        assertEquals("128", field(R.id.edBlue));
        assertEquals(255, ((SeekBar) view(R.id.sbBlue)).getMax());
        assertTrue(logs("ColorPicker").stream().anyMatch(m -> m.startsWith("onResume(): height=")));
    }

    @Test
    public void anySeekBarRepaintsFromAllThree() {
        ((SeekBar) view(R.id.sbRed)).setProgress(0x12);
        ((SeekBar) view(R.id.sbGreen)).setProgress(0xC8);
        ((SeekBar) view(R.id.sbBlue)).setProgress(0x7F);

        // The progress values 0x12, 0xC8 and 0x7F (18, 200 and 127) are packed into one opaque
        // colour.
        assertEquals(0xFF12C87F, background());
        assertEquals("#FF12C87F", label());
        // Text channels: 127 and below get 255, 128 and above get 0.
        assertEquals(0xFFFF00FF, ((TextView) view(R.id.txColor)).getCurrentTextColor());
        assertEquals("18", field(R.id.edRed));
        assertEquals("200", field(R.id.edGreen));
        assertEquals("127", field(R.id.edBlue));
    }

    @Test
    public void lessAndMoreButtonsMoveTheirChannelByFour() {
        view(R.id.btRedLess).performClick();
        view(R.id.btGreenMore).performClick();
        view(R.id.btBlueMore).performClick();
        view(R.id.btBlueLess).performClick();
        view(R.id.btBlueLess).performClick();

        // Red drops to 124 (0x7C) and green rises to 132 (0x84); blue goes 128+4-4-4 = 124 (0x7C).
        assertEquals("#FF7C847C", label());
        assertEquals("124", field(R.id.edRed));
        assertEquals(0xFF7C847C, background());
    }

    @Test
    public void buttonsClampAtZeroAnd255() {
        ((SeekBar) view(R.id.sbRed)).setProgress(2);
        ((SeekBar) view(R.id.sbGreen)).setProgress(253);
        // Red at 2 would fall to -2 and is held at 0; green at 253 would reach 257 and is held at
        // 255.
        view(R.id.btRedLess).performClick();
        view(R.id.btGreenMore).performClick();

        assertEquals("0", field(R.id.edRed));
        assertEquals("255", field(R.id.edGreen));

        ((SeekBar) view(R.id.sbBlue)).setProgress(0);
        view(R.id.btBlueLess).performClick();
        ((SeekBar) view(R.id.sbRed)).setProgress(255);
        view(R.id.btRedMore).performClick();
        // Blue stays at 0, and red and green both stay at 255, giving #FFFFFF00.
        assertEquals("#FFFFFF00", label());
    }

    @Test
    public void colourIsRememberedAcrossRelaunch() {
        ((SeekBar) view(R.id.sbRed)).setProgress(10);
        ((SeekBar) view(R.id.sbGreen)).setProgress(20);
        ((SeekBar) view(R.id.sbBlue)).setProgress(30);
        // Destroying the activity must save the channels, which are then read from its private
        // preferences under the key "G".
        controller.pause().stop().destroy();

        assertEquals(20, main.getPreferences(Main.MODE_PRIVATE).getInt("G", -1));

        // A second activity restores 10, 20 and 30, shown as 0x0A, 0x14 and 0x1E.
        main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("#FF0A141E", label());
        assertEquals("30", field(R.id.edBlue));
    }

    @Test
    public void focusChangeGivesTheSwatchTheHeightLeftByTheTables() {
        controller.windowFocusChanged(true);

        int h = view(R.id.mainLayout).getHeight();
        for (int id : new int[] {R.id.tableLayout1, R.id.tableLayout2, R.id.tableLayout3,
                R.id.tableLayout4, R.id.tableLayout5, R.id.tableLayout6, R.id.tableLayout66}) {
            h -= view(id).getHeight();
        }
        // The space left after the seven tables must exceed the 20-pixel margin that is taken off
        // the swatch height.
        assertTrue(h > 20);
        assertEquals(h - 20, view(R.id.txColor).getLayoutParams().height);
        assertEquals(h - 20, view(R.id.txColor).getHeight());
    }

    @Test
    public void adBannerIsBuiltLoadedAndPaused() {
        LinearLayout ads = view(R.id.llAds);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        String load = "loadAd " + Main.AD_UNIT_ID;
        String resume = "resume " + Main.AD_UNIT_ID;
        // Setup loads the ad, and resume calls resume and then loads it again.
        assertEquals(List.of(load, resume, load), logs("AdView"));

        controller.pause().resume();
        // A pause followed by a resume appends pause, resume and another load.
        assertEquals(List.of(load, resume, load, "pause " + Main.AD_UNIT_ID, resume, load),
                logs("AdView"));
    }
}
