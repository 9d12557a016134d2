/*
 * Signs in through the Screens rule and opens the disk calculator from the Mine tab's tool list.
 * It then checks that an empty camera quantity is refused with the out-of-range toast, and that
 * two cameras give the expected days of recording and daily and monthly totals.
 */
package com.bravavio.ac18pro.module.tool_box;

import static com.bravavio.ac18pro.Screens.APP;
import static com.bravavio.ac18pro.Screens.dialog;
import static com.bravavio.ac18pro.Screens.open;
import static com.bravavio.ac18pro.Screens.tap;
import static com.bravavio.ac18pro.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.Screens;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.tool_disk_calculator.ToolDiskCalculatorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tools of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ToolsTest {
    /**
     * The rule supplies signIn, and the static helpers open, tap, dialog and toast are used with
     * it.
     */
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void theDiskCalculatorRefusesAnEmptyQuantityAndGivesTheDaysForTwoCameras() throws Exception {
        HomeActivity home = screens.signIn();
        tap(home.findViewById(R.id.rb_mine));
        tap(home.findViewById(R.id.llUserTool));
        tap(open(EasyToolActivity.class).findViewById(R.id.llCalc));
        ToolDiskCalculatorActivity calculator = open(ToolDiskCalculatorActivity.class);

        // Two 1080P H.265 cameras at 25 frames/s and a variable bit rate, on the 4 TB default.
        tap(calculator.findViewById(R.id.btn_add_ipc));
        EditText quantity = dialog().findViewById(R.id.et_device_num);
        // The empty entry comes first; after the refusal the same field is filled again, so the
        // dialog is expected to stay open.
        quantity.setText("");
        tap(dialog(), APP.getString(R.string.ok));
        toast(APP.getString(R.string.tip_out_of_range));
        quantity.setText("2");
        tap(dialog(), APP.getString(R.string.ok));
        // The expected figures agree with each other: 30.9 GB a day times 30 is 927 GB, and 4096
        // GB divided by 30.9 GB a day is about 132.6 days.
        assertEquals("132.6", text(calculator, R.id.tv_show_rec_day));
        assertEquals("30.9 GB", text(calculator, R.id.tv_show_day_total));
        assertEquals("927 GB", text(calculator, R.id.tv_show_month_total));
    }

    /**
     * Reads the text shown in one of the calculator's result views.
     */
    private static String text(ToolDiskCalculatorActivity calculator, int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }
}
