/*
 * Shows ten week-program rows from WeekProgramAdapter plus a footer grid for number 10, and hands
 * the chosen number back to the caller as the activity result code. onCreate reads the "wp_number"
 * and "ip" extras, adds the footer and starts GetWeekProgramTask. That task shows a progress
 * dialog, reads the program over Modbus through ModbusControl on a worker thread and gathers the
 * footer's 7 × 96 cell views; onPostExecute attaches the adapter and has WeekProgramHelper paint
 * the footer. Row and footer radio clicks share listRadioButton, listIndex and weekNoChanged, save
 * the number through PreferenceHelper and call setResult, while finish falls back to the stored
 * number when nothing was clicked.
 */
package net.fendelio.uvc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import net.fendelio.uvc.R;
import net.fendelio.uvc.modbus.ModbusControl;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.WeekProgram;
import net.fendelio.uvc.util.WeekProgramHelper;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.RadioButton;
import org.holoeverywhere.widget.TextView;

/**
 * Lists the week programs with program 11 (index 10) as a footer row. The activity result code
 * carries the 0-based week program number.
 * It loads the week program from the UVC over Modbus in a background task while a
 * progress dialog is shown.
 */
public class WeekProgramsActivity extends ListActivity {

    /**
     * Log tag for the activity's own messages. The task and the adapter pass the same text "UVC"
     * as a literal, so changing this constant alone would split the activity's log lines from
     * theirs.
     */
    private static final String TAG = "UVC";

    /**
     * Row names loaded from R.array.weekProgramsArray in onCreate. getView reads
     * weekPrograms[position] for positions 0 to size-1 and compares the name with "P1" to "P10" to
     * choose the grid pattern, so the array needs at least size entries or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] weekPrograms;
    /**
     * Row count reported by getCount. With 10, the adapter rows sit at list positions 0–9 and the
     * footer added in onCreate follows at position 10, which is the number the footer handler
     * reports. Raising it needs more names in weekPrograms and a matching change to the position <
     * 10 inflate test in getView.
     */
    private int size = 10;

	/**
	 * Must be set before GetWeekProgramTask executes, because onPreExecute builds the progress
	 * dialog from it on the UI thread. It is also passed to WeekProgramAdapter.
	 */
	private Context context;
    /**
     * Radio button of the most recent click, from a row or from the footer. Each click handler
     * unchecks it before storing the new one, which is how only one button stays checked across
     * the rows and the footer; it is reset to null when the clicked button reports itself
     * unchecked.
     */
    private RadioButton listRadioButton = null;

    /**
     * Program number from the "wp_number" extra; Bundle.getInt yields 0 when the key is missing.
     * It is read only in onCreate, where 10 pre-checks the footer radio; rows take their checked
     * state from the number stored by PreferenceHelper instead.
     */
    private int wp_number = 0;

    /**
     * Set true by any row or footer radio click. finish reads it: true keeps the result code set
     * by that click, false replaces it with the number loaded from PreferenceHelper, so the caller
     * receives a code in both cases.
     */
    private boolean weekNoChanged = false;

    /**
     * Index of the clicked button's parent among its own parent's children, or -1 after a click
     * that leaves the button unchecked. Both click handlers write it.
     */
    private int listIndex = -1;

    /**
     * The activity's ListView. The footer is attached in onCreate and the adapter only in
     * onPostExecute, so while the task runs the list shows just the footer.
     */
    ListView list;
	/**
	 * Footer row inflated from R.layout.week_program_11. It holds the footer radio and every cell
	 * the task looks up by id, sb0_1_Mon through sb23_4_Sun; those lookups are made under this
	 * view only.
	 */
	private View wp11View;

    /**
     * Footer radio button. onCreate checks it when wp_number is 10, and deselectWP11 unchecks it
     * whenever getView binds the stored row or a row radio is clicked.
     */
    private RadioButton rb_WP11;

	/**
	 * Created at the end of doInBackground. It stays null when anything before that line throws,
	 * and onPostExecute then passes null to setAdapter.
	 */
	private WeekProgramAdapter weekProgramAdapter;

    /**
     * Task started in onCreate; an AsyncTask instance can be executed only once, so onCreate
     * creates a new one each time. onPause and onStop both cancel it.
     */
    GetWeekProgramTask mGetWeekProgramTask = null;
	/**
	 * Dialogue to inform user that program is running
	 */
	ProgressDialog mProgressDialog = null;

	/**
	 * Program read from the device in doInBackground. It remains null when getWeekProgramNew
	 * throws and is then handed as null to setUpP11.
	 */
	WeekProgram wp11 = null;

	/**
	 * Value of the "ip" extra, null when the extra is missing; it is passed unchanged to the
	 * ModbusControl constructor in onPreExecute.
	 */
	String ipAddress = null;

    /**
     * Sets the layout, reads the caller's extras, adds the footer and starts the load. The order
     * matters: context is set before execute because onPreExecute runs inside execute and reads
     * it, and the footer exists before the task starts because doInBackground looks up its cells
     * under wp11View.
     */
    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_program);

        // Kept as a field because the task's callbacks and the adapter need the activity as a
        // Context; assigning it after the execute call below would give onPreExecute a null
        // context for the progress dialog.
        context = this;

        weekPrograms = getResources().getStringArray(R.array.weekProgramsArray);

        Intent i = getIntent();
        // Extras are optional. Without a bundle, wp_number stays 0 and ipAddress stays null, and
        // the task is still started with that null address.
        if (i != null) {
            Bundle b = i.getExtras();
            if (b != null) {
                wp_number = b.getInt("wp_number");
                if (Debug.DEBUG)
                    Log.i(TAG, "WeekProgramsActivity wp_number = " + wp_number);
                ipAddress = b.getString("ip");
            }
        }

        list = getListView();

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent and attachToRoot false; the ListView becomes its parent
        // through addFooterView on the next line.
        wp11View = inflater.inflate(R.layout.week_program_11, null, false);
        // With no header views the footer follows the 10 adapter rows, so its list position is 10,
        // the same number onClickRadioButton reports. It is the only row visible until
        // onPostExecute sets the adapter.
        list.addFooterView(wp11View);

        // The rows use the same id for their radio button; looking it up under wp11View resolves
        // it to the footer's copy.
        rb_WP11 = (RadioButton) wp11View.findViewById(R.id.radioButton1);

        mGetWeekProgramTask = new GetWeekProgramTask();
        // onPreExecute runs synchronously on this thread inside execute, so the progress dialog is
        // already showing when onCreate continues.
        mGetWeekProgramTask.execute();

        // Footer pre-check from the extra only. When a row's position equals the stored number,
        // getView later calls deselectWP11 and clears it again; for example wp_number 10 with
        // stored number 3 ends with row 3 checked and the footer unchecked.
        if (wp_number == 10)
            rb_WP11.setChecked(true);


        // Row taps reach this empty handler, so the selection changes only through the
        // radio-button listeners, the one set in getView and onClickRadioButton for the footer.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View selectedView, int position, long id) {


            }
        });

        // Shows the up arrow; its android.R.id.home event is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Clears the footer radio. getView calls it when the stored row is bound and each row click
     * calls it, so a row and the footer do not stay checked together.
     */
    private void deselectWP11() {
        rb_WP11.setChecked(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation ends the activity through the overridden finish, so a result code is set
        // even when no choice was made.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Click handler of the footer radio button; selects week program 11 (index 10)
    public void onClickRadioButton(View v) {
        // v is the clicked footer radio button; its parent, and that parent's parent, feed the
        // listIndex calculation below.
        View vMain = (View) v.getParent();

        // Unchecks whichever row or footer button was clicked before; the click handlers
        // themselves keep a single button checked.
        if (listRadioButton != null)
            listRadioButton.setChecked(false);

        listRadioButton = (RadioButton) v;

        if (listRadioButton.isChecked()) {
            // Index of the button's parent among its siblings. The number reported is not taken
            // from it; it is fixed at 10 below.
            listIndex = ((ViewGroup) vMain.getParent()).indexOfChild(vMain);
        } else {
            listRadioButton = null;
            listIndex = -1;
        }

        if (Debug.DEBUG)
            Log.i(TAG, "onClickRadioButton(), we're most likely in WP11 now.");

        // The footer stands for number 10, its list position after the 10 adapter rows,
        // independent of listIndex.
        int position = 10;
        PreferenceHelper ph = new PreferenceHelper(context);
        // Persisted so that getView and finish see the same number later; on the next binding pass
        // no row position equals 10, so every row is bound unchecked.
        ph.saveWeekProgramNumberFromActivity(position);
        // Tells finish to keep the result code set on the next lines instead of reloading the
        // stored number.
        weekNoChanged = true;

        if (Debug.DEBUG)
            Log.i(TAG, "Setting RESULT = " + position);
        // The number is returned as the resultCode itself, with no result Intent; here it is 10.
        setResult(position);
    }

    // If the week program number has not been changed, return the stored number as the result
    @Override
    public void finish() {

        // Without any click the result is the stored number, for example stored 7 gives
        // setResult(7); after a click the code set by that click handler is kept. Activity's
        // default back handling calls finish too, so both the back key and up navigation pass
        // through here.
        if (!weekNoChanged) {
            PreferenceHelper ph = new PreferenceHelper(context);
            int res = ph.loadWeekProgramNumberFromActivity();
            setResult(res);
            if (Debug.DEBUG)
                Log.i(TAG, "-No changes, setting result as " + res);
        } else {
            if (Debug.DEBUG)
                Log.i(TAG, "-Changes have been made!");
        }

        // Called last so that setResult above has run before the activity finishes and the code is
        // delivered to the caller.
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // cancel(true) may interrupt the worker thread during the blocking read. After a cancel,
        // onCancelled runs instead of onPostExecute, so this task instance never sets the adapter
        // or paints the footer.
        if (mGetWeekProgramTask != null)
            mGetWeekProgramTask.cancel(true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the cancel from onPause; cancelling a task that is already cancelled or finished
        // has no effect.
        if (mGetWeekProgramTask != null)
            mGetWeekProgramTask.cancel(true);
    }

	/**
	 * Task to get week program from UVC
	 * Reads the week program through mc on a worker thread, then collects each day's views into
	 * dayViews and builds the adapter. It takes no parameters, reports no progress and returns no
	 * result.
	 */
    private class GetWeekProgramTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Created in onPreExecute on the UI thread and used only in doInBackground, where it is
		 * also passed as the argument of its own getWeekProgramNew call.
		 */
		ModbusControl mc;

        /**
         * One field per footer cell, named sb<first>_<second>_<day> with first 0–23 and second
         * 1–4, which gives 96 per day and 672 in all. The cells with first numbers 0 and 10–18 are
         * declared one per line here; the rest follow on the grouped lines below.
         */
        View sb0_1_Mon;
        View sb0_1_Tue;
        View sb0_1_Wed;
        View sb0_1_Thu;
        View sb0_1_Fri;
        View sb0_1_Sat;
        View sb0_1_Sun;
        View sb0_2_Mon;
        View sb0_2_Tue;
        View sb0_2_Wed;
        View sb0_2_Thu;
        View sb0_2_Fri;
        View sb0_2_Sat;
        View sb0_2_Sun;
        View sb0_3_Mon;
        View sb0_3_Tue;
        View sb0_3_Wed;
        View sb0_3_Thu;
        View sb0_3_Fri;
        View sb0_3_Sat;
        View sb0_3_Sun;
        View sb0_4_Mon;
        View sb0_4_Tue;
        View sb0_4_Wed;
        View sb0_4_Thu;
        View sb0_4_Fri;
        View sb0_4_Sat;
        View sb0_4_Sun;
        View sb10_1_Mon;
        View sb10_1_Tue;
        View sb10_1_Wed;
        View sb10_1_Thu;
        View sb10_1_Fri;
        View sb10_1_Sat;
        View sb10_1_Sun;
        View sb10_2_Mon;
        View sb10_2_Tue;
        View sb10_2_Wed;
        View sb10_2_Thu;
        View sb10_2_Fri;
        View sb10_2_Sat;
        View sb10_2_Sun;
        View sb10_3_Mon;
        View sb10_3_Tue;
        View sb10_3_Wed;
        View sb10_3_Thu;
        View sb10_3_Fri;
        View sb10_3_Sat;
        View sb10_3_Sun;
        View sb10_4_Mon;
        View sb10_4_Tue;
        View sb10_4_Wed;
        View sb10_4_Thu;
        View sb10_4_Fri;
        View sb10_4_Sat;
        View sb10_4_Sun;
        View sb11_1_Mon;
        View sb11_1_Tue;
        View sb11_1_Wed;
        View sb11_1_Thu;
        View sb11_1_Fri;
        View sb11_1_Sat;
        View sb11_1_Sun;
        View sb11_2_Mon;
        View sb11_2_Tue;
        View sb11_2_Wed;
        View sb11_2_Thu;
        View sb11_2_Fri;
        View sb11_2_Sat;
        View sb11_2_Sun;
        View sb11_3_Mon;
        View sb11_3_Tue;
        View sb11_3_Wed;
        View sb11_3_Thu;
        View sb11_3_Fri;
        View sb11_3_Sat;
        View sb11_3_Sun;
        View sb11_4_Mon;
        View sb11_4_Tue;
        View sb11_4_Wed;
        View sb11_4_Thu;
        View sb11_4_Fri;
        View sb11_4_Sat;
        View sb11_4_Sun;
        View sb12_1_Mon;
        View sb12_1_Tue;
        View sb12_1_Wed;
        View sb12_1_Thu;
        View sb12_1_Fri;
        View sb12_1_Sat;
        View sb12_1_Sun;
        View sb12_2_Mon;
        View sb12_2_Tue;
        View sb12_2_Wed;
        View sb12_2_Thu;
        View sb12_2_Fri;
        View sb12_2_Sat;
        View sb12_2_Sun;
        View sb12_3_Mon;
        View sb12_3_Tue;
        View sb12_3_Wed;
        View sb12_3_Thu;
        View sb12_3_Fri;
        View sb12_3_Sat;
        View sb12_3_Sun;
        View sb12_4_Mon;
        View sb12_4_Tue;
        View sb12_4_Wed;
        View sb12_4_Thu;
        View sb12_4_Fri;
        View sb12_4_Sat;
        View sb12_4_Sun;
        View sb13_1_Mon;
        View sb13_1_Tue;
        View sb13_1_Wed;
        View sb13_1_Thu;
        View sb13_1_Fri;
        View sb13_1_Sat;
        View sb13_1_Sun;
        View sb13_2_Mon;
        View sb13_2_Tue;
        View sb13_2_Wed;
        View sb13_2_Thu;
        View sb13_2_Fri;
        View sb13_2_Sat;
        View sb13_2_Sun;
        View sb13_3_Mon;
        View sb13_3_Tue;
        View sb13_3_Wed;
        View sb13_3_Thu;
        View sb13_3_Fri;
        View sb13_3_Sat;
        View sb13_3_Sun;
        View sb13_4_Mon;
        View sb13_4_Tue;
        View sb13_4_Wed;
        View sb13_4_Thu;
        View sb13_4_Fri;
        View sb13_4_Sat;
        View sb13_4_Sun;
        View sb14_1_Mon;
        View sb14_1_Tue;
        View sb14_1_Wed;
        View sb14_1_Thu;
        View sb14_1_Fri;
        View sb14_1_Sat;
        View sb14_1_Sun;
        View sb14_2_Mon;
        View sb14_2_Tue;
        View sb14_2_Wed;
        View sb14_2_Thu;
        View sb14_2_Fri;
        View sb14_2_Sat;
        View sb14_2_Sun;
        View sb14_3_Mon;
        View sb14_3_Tue;
        View sb14_3_Wed;
        View sb14_3_Thu;
        View sb14_3_Fri;
        View sb14_3_Sat;
        View sb14_3_Sun;
        View sb14_4_Mon;
        View sb14_4_Tue;
        View sb14_4_Wed;
        View sb14_4_Thu;
        View sb14_4_Fri;
        View sb14_4_Sat;
        View sb14_4_Sun;
        View sb15_1_Mon;
        View sb15_1_Tue;
        View sb15_1_Wed;
        View sb15_1_Thu;
        View sb15_1_Fri;
        View sb15_1_Sat;
        View sb15_1_Sun;
        View sb15_2_Mon;
        View sb15_2_Tue;
        View sb15_2_Wed;
        View sb15_2_Thu;
        View sb15_2_Fri;
        View sb15_2_Sat;
        View sb15_2_Sun;
        View sb15_3_Mon;
        View sb15_3_Tue;
        View sb15_3_Wed;
        View sb15_3_Thu;
        View sb15_3_Fri;
        View sb15_3_Sat;
        View sb15_3_Sun;
        View sb15_4_Mon;
        View sb15_4_Tue;
        View sb15_4_Wed;
        View sb15_4_Thu;
        View sb15_4_Fri;
        View sb15_4_Sat;
        View sb15_4_Sun;
        View sb16_1_Mon;
        View sb16_1_Tue;
        View sb16_1_Wed;
        View sb16_1_Thu;
        View sb16_1_Fri;
        View sb16_1_Sat;
        View sb16_1_Sun;
        View sb16_2_Mon;
        View sb16_2_Tue;
        View sb16_2_Wed;
        View sb16_2_Thu;
        View sb16_2_Fri;
        View sb16_2_Sat;
        View sb16_2_Sun;
        View sb16_3_Mon;
        View sb16_3_Tue;
        View sb16_3_Wed;
        View sb16_3_Thu;
        View sb16_3_Fri;
        View sb16_3_Sat;
        View sb16_3_Sun;
        View sb16_4_Mon;
        View sb16_4_Tue;
        View sb16_4_Wed;
        View sb16_4_Thu;
        View sb16_4_Fri;
        View sb16_4_Sat;
        View sb16_4_Sun;
        View sb17_1_Mon;
        View sb17_1_Tue;
        View sb17_1_Wed;
        View sb17_1_Thu;
        View sb17_1_Fri;
        View sb17_1_Sat;
        View sb17_1_Sun;
        View sb17_2_Mon;
        View sb17_2_Tue;
        View sb17_2_Wed;
        View sb17_2_Thu;
        View sb17_2_Fri;
        View sb17_2_Sat;
        View sb17_2_Sun;
        View sb17_3_Mon;
        View sb17_3_Tue;
        View sb17_3_Wed;
        View sb17_3_Thu;
        View sb17_3_Fri;
        View sb17_3_Sat;
        View sb17_3_Sun;
        View sb17_4_Mon;
        View sb17_4_Tue;
        View sb17_4_Wed;
        View sb17_4_Thu;
        View sb17_4_Fri;
        View sb17_4_Sat;
        View sb17_4_Sun;
        View sb18_1_Mon;
        View sb18_1_Tue;
        View sb18_1_Wed;
        View sb18_1_Thu;
        View sb18_1_Fri;
        View sb18_1_Sat;
        View sb18_1_Sun;
        View sb18_2_Mon;
        View sb18_2_Tue;
        View sb18_2_Wed;
        View sb18_2_Thu;
        View sb18_2_Fri;
        View sb18_2_Sat;
        View sb18_2_Sun;
        View sb18_3_Mon;
        View sb18_3_Tue;
        View sb18_3_Wed;
        View sb18_3_Thu;
        View sb18_3_Fri;
        View sb18_3_Sat;
        View sb18_3_Sun;
        View sb18_4_Mon;
        View sb18_4_Tue;
        View sb18_4_Wed;
        View sb18_4_Thu;
        View sb18_4_Fri;
        View sb18_4_Sat;
        View sb18_4_Sun;
        /**
         * The only cell with first number 19 declared on its own; the grouped Friday line for
         * second number 1 omits it, and it is looked up and listed like every other Friday cell.
         */
        View sb19_1_Fri;

		/**
		 * Each grouped line holds the first numbers 1–9 and 19–23 for one second number and one
		 * day, 14 fields per line except the Friday line for second number 1.
		 */
		View sb1_1_Mon, sb2_1_Mon, sb3_1_Mon, sb4_1_Mon, sb5_1_Mon, sb6_1_Mon, sb7_1_Mon, sb8_1_Mon, sb9_1_Mon, sb19_1_Mon, sb20_1_Mon, sb21_1_Mon, sb22_1_Mon, sb23_1_Mon;

		View sb1_1_Tue, sb2_1_Tue, sb3_1_Tue, sb4_1_Tue, sb5_1_Tue, sb6_1_Tue, sb7_1_Tue, sb8_1_Tue, sb9_1_Tue, sb19_1_Tue, sb20_1_Tue, sb21_1_Tue, sb22_1_Tue, sb23_1_Tue;

		View sb1_1_Wed, sb2_1_Wed, sb3_1_Wed, sb4_1_Wed, sb5_1_Wed, sb6_1_Wed, sb7_1_Wed, sb8_1_Wed, sb9_1_Wed, sb19_1_Wed, sb20_1_Wed, sb21_1_Wed, sb22_1_Wed, sb23_1_Wed;

		View sb1_1_Thu, sb2_1_Thu, sb3_1_Thu, sb4_1_Thu, sb5_1_Thu, sb6_1_Thu, sb7_1_Thu, sb8_1_Thu, sb9_1_Thu, sb19_1_Thu, sb20_1_Thu, sb21_1_Thu, sb22_1_Thu, sb23_1_Thu;

		View sb1_1_Fri, sb2_1_Fri, sb3_1_Fri, sb4_1_Fri, sb5_1_Fri, sb6_1_Fri, sb7_1_Fri, sb8_1_Fri, sb9_1_Fri, sb20_1_Fri, sb21_1_Fri, sb22_1_Fri, sb23_1_Fri;

		View sb1_1_Sat, sb2_1_Sat, sb3_1_Sat, sb4_1_Sat, sb5_1_Sat, sb6_1_Sat, sb7_1_Sat, sb8_1_Sat, sb9_1_Sat, sb19_1_Sat, sb20_1_Sat, sb21_1_Sat, sb22_1_Sat, sb23_1_Sat;

		View sb1_1_Sun, sb2_1_Sun, sb3_1_Sun, sb4_1_Sun, sb5_1_Sun, sb6_1_Sun, sb7_1_Sun, sb8_1_Sun, sb9_1_Sun, sb19_1_Sun, sb20_1_Sun, sb21_1_Sun, sb22_1_Sun, sb23_1_Sun;

		View sb1_2_Mon, sb2_2_Mon, sb3_2_Mon, sb4_2_Mon, sb5_2_Mon, sb6_2_Mon, sb7_2_Mon, sb8_2_Mon, sb9_2_Mon, sb19_2_Mon, sb20_2_Mon, sb21_2_Mon, sb22_2_Mon, sb23_2_Mon;

		View sb1_2_Tue, sb2_2_Tue, sb3_2_Tue, sb4_2_Tue, sb5_2_Tue, sb6_2_Tue, sb7_2_Tue, sb8_2_Tue, sb9_2_Tue, sb19_2_Tue, sb20_2_Tue, sb21_2_Tue, sb22_2_Tue, sb23_2_Tue;

		View sb1_2_Wed, sb2_2_Wed, sb3_2_Wed, sb4_2_Wed, sb5_2_Wed, sb6_2_Wed, sb7_2_Wed, sb8_2_Wed, sb9_2_Wed, sb19_2_Wed, sb20_2_Wed, sb21_2_Wed, sb22_2_Wed, sb23_2_Wed;

		View sb1_2_Thu, sb2_2_Thu, sb3_2_Thu, sb4_2_Thu, sb5_2_Thu, sb6_2_Thu, sb7_2_Thu, sb8_2_Thu, sb9_2_Thu, sb19_2_Thu, sb20_2_Thu, sb21_2_Thu, sb22_2_Thu, sb23_2_Thu;

		View sb1_2_Fri, sb2_2_Fri, sb3_2_Fri, sb4_2_Fri, sb5_2_Fri, sb6_2_Fri, sb7_2_Fri, sb8_2_Fri, sb9_2_Fri, sb19_2_Fri, sb20_2_Fri, sb21_2_Fri, sb22_2_Fri, sb23_2_Fri;

		View sb1_2_Sat, sb2_2_Sat, sb3_2_Sat, sb4_2_Sat, sb5_2_Sat, sb6_2_Sat, sb7_2_Sat, sb8_2_Sat, sb9_2_Sat, sb19_2_Sat, sb20_2_Sat, sb21_2_Sat, sb22_2_Sat, sb23_2_Sat;

		View sb1_2_Sun, sb2_2_Sun, sb3_2_Sun, sb4_2_Sun, sb5_2_Sun, sb6_2_Sun, sb7_2_Sun, sb8_2_Sun, sb9_2_Sun, sb19_2_Sun, sb20_2_Sun, sb21_2_Sun, sb22_2_Sun, sb23_2_Sun;

		View sb1_3_Mon, sb2_3_Mon, sb3_3_Mon, sb4_3_Mon, sb5_3_Mon, sb6_3_Mon, sb7_3_Mon, sb8_3_Mon, sb9_3_Mon, sb19_3_Mon, sb20_3_Mon, sb21_3_Mon, sb22_3_Mon, sb23_3_Mon;

		View sb1_3_Tue, sb2_3_Tue, sb3_3_Tue, sb4_3_Tue, sb5_3_Tue, sb6_3_Tue, sb7_3_Tue, sb8_3_Tue, sb9_3_Tue, sb19_3_Tue, sb20_3_Tue, sb21_3_Tue, sb22_3_Tue, sb23_3_Tue;

		View sb1_3_Wed, sb2_3_Wed, sb3_3_Wed, sb4_3_Wed, sb5_3_Wed, sb6_3_Wed, sb7_3_Wed, sb8_3_Wed, sb9_3_Wed, sb19_3_Wed, sb20_3_Wed, sb21_3_Wed, sb22_3_Wed, sb23_3_Wed;

		View sb1_3_Thu, sb2_3_Thu, sb3_3_Thu, sb4_3_Thu, sb5_3_Thu, sb6_3_Thu, sb7_3_Thu, sb8_3_Thu, sb9_3_Thu, sb19_3_Thu, sb20_3_Thu, sb21_3_Thu, sb22_3_Thu, sb23_3_Thu;

		View sb1_3_Fri, sb2_3_Fri, sb3_3_Fri, sb4_3_Fri, sb5_3_Fri, sb6_3_Fri, sb7_3_Fri, sb8_3_Fri, sb9_3_Fri, sb19_3_Fri, sb20_3_Fri, sb21_3_Fri, sb22_3_Fri, sb23_3_Fri;

		View sb1_3_Sat, sb2_3_Sat, sb3_3_Sat, sb4_3_Sat, sb5_3_Sat, sb6_3_Sat, sb7_3_Sat, sb8_3_Sat, sb9_3_Sat, sb19_3_Sat, sb20_3_Sat, sb21_3_Sat, sb22_3_Sat, sb23_3_Sat;

		View sb1_3_Sun, sb2_3_Sun, sb3_3_Sun, sb4_3_Sun, sb5_3_Sun, sb6_3_Sun, sb7_3_Sun, sb8_3_Sun, sb9_3_Sun, sb19_3_Sun, sb20_3_Sun, sb21_3_Sun, sb22_3_Sun, sb23_3_Sun;

		View sb1_4_Mon, sb2_4_Mon, sb3_4_Mon, sb4_4_Mon, sb5_4_Mon, sb6_4_Mon, sb7_4_Mon, sb8_4_Mon, sb9_4_Mon, sb19_4_Mon, sb20_4_Mon, sb21_4_Mon, sb22_4_Mon, sb23_4_Mon;

		View sb1_4_Tue, sb2_4_Tue, sb3_4_Tue, sb4_4_Tue, sb5_4_Tue, sb6_4_Tue, sb7_4_Tue, sb8_4_Tue, sb9_4_Tue, sb19_4_Tue, sb20_4_Tue, sb21_4_Tue, sb22_4_Tue, sb23_4_Tue;

		View sb1_4_Wed, sb2_4_Wed, sb3_4_Wed, sb4_4_Wed, sb5_4_Wed, sb6_4_Wed, sb7_4_Wed, sb8_4_Wed, sb9_4_Wed, sb19_4_Wed, sb20_4_Wed, sb21_4_Wed, sb22_4_Wed, sb23_4_Wed;

		View sb1_4_Thu, sb2_4_Thu, sb3_4_Thu, sb4_4_Thu, sb5_4_Thu, sb6_4_Thu, sb7_4_Thu, sb8_4_Thu, sb9_4_Thu, sb19_4_Thu, sb20_4_Thu, sb21_4_Thu, sb22_4_Thu, sb23_4_Thu;

		View sb1_4_Fri, sb2_4_Fri, sb3_4_Fri, sb4_4_Fri, sb5_4_Fri, sb6_4_Fri, sb7_4_Fri, sb8_4_Fri, sb9_4_Fri, sb19_4_Fri, sb20_4_Fri, sb21_4_Fri, sb22_4_Fri, sb23_4_Fri;

		View sb1_4_Sat, sb2_4_Sat, sb3_4_Sat, sb4_4_Sat, sb5_4_Sat, sb6_4_Sat, sb7_4_Sat, sb8_4_Sat, sb9_4_Sat, sb19_4_Sat, sb20_4_Sat, sb21_4_Sat, sb22_4_Sat, sb23_4_Sat;

		View sb1_4_Sun, sb2_4_Sun, sb3_4_Sun, sb4_4_Sun, sb5_4_Sun, sb6_4_Sun, sb7_4_Sun, sb8_4_Sun, sb9_4_Sun, sb19_4_Sun, sb20_4_Sun, sb21_4_Sun, sb22_4_Sun, sb23_4_Sun;

		/**
		 * Per-day lists of 96 cells, filled in doInBackground in the order sb0_1, sb0_2, sb0_3,
		 * sb0_4, sb1_1 and so on, so the cell with first number f and second number s sits at
		 * index f*4 + (s-1).
		 */
		ArrayList<View> fridayViews;
		ArrayList<View> mondayViews;
		ArrayList<View> saturdayViews;
		ArrayList<View> sundayViews;
		ArrayList<View> thursdayViews;
		ArrayList<View> tuesdayViews;
		ArrayList<View> wednesdayViews;
		/**
		 * Created with the task, so every task instance starts with an empty list. doInBackground
		 * appends Monday through Sunday as indexes 0 to 6 and onPostExecute hands the list to
		 * setUpP11; an exception part-way leaves only the days added before it.
		 */
		ArrayList<ArrayList<View>> dayViews = new ArrayList<ArrayList<View>>();

		/**
		 * Runs on the UI thread inside execute, before doInBackground, so the dialog is shown
		 * before any network work begins and mc exists when the worker starts.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Show dialog
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage(getString(R.string.pleaseWait));
			// Shown before mc is built on the next line; ModbusControl receives ipAddress, which
			// is null when the "ip" extra was absent.
			mProgressDialog.show();

			// Instantiate ModbusControl
			mc = new ModbusControl(ipAddress);
		}

		/**
		 * Runs on a worker thread. It reads the program first, then looks up every footer cell
		 * under wp11View day by day, groups each day into a list, appends it to dayViews and
		 * finally creates the adapter; results travel through fields, not through the return
		 * value.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			// Cancellation is checked once, on entry. A cancel that arrives during the read or the
			// lookups does not stop them, though onPostExecute is then skipped.
			if (!isCancelled()) {
				try {
					// Blocking read. Any exception jumps to the catch, so none of the cell lookups
					// or the adapter creation take place.
					wp11 = mc.getWeekProgramNew(mc);
					if (Debug.DEBUG) {
						// Logs days 0 to 6 through toString(i) when Debug.DEBUG is set; a null
						// wp11 would throw here and also end in the catch.
						for (int i=0; i<7; i++) {
							Log.i("UVC","WP11, day " + i + ", " + wp11.toString(i));
							}
					}
					// Monday lookups: first the 24 cells with second number 1 for first numbers 0
					// to 23, then second numbers 2, 3 and 4, 96 lookups in all.
					sb0_1_Mon = wp11View.findViewById(R.id.sb0_1_Mon);
					sb1_1_Mon = wp11View.findViewById(R.id.sb1_1_Mon);
					sb2_1_Mon = wp11View.findViewById(R.id.sb2_1_Mon);
					sb3_1_Mon = wp11View.findViewById(R.id.sb3_1_Mon);
					sb4_1_Mon = wp11View.findViewById(R.id.sb4_1_Mon);
					sb5_1_Mon = wp11View.findViewById(R.id.sb5_1_Mon);
					sb6_1_Mon = wp11View.findViewById(R.id.sb6_1_Mon);
					sb7_1_Mon = wp11View.findViewById(R.id.sb7_1_Mon);
					sb8_1_Mon = wp11View.findViewById(R.id.sb8_1_Mon);
					sb9_1_Mon = wp11View.findViewById(R.id.sb9_1_Mon);
					sb10_1_Mon = wp11View.findViewById(R.id.sb10_1_Mon);
					sb11_1_Mon = wp11View.findViewById(R.id.sb11_1_Mon);
					sb12_1_Mon = wp11View.findViewById(R.id.sb12_1_Mon);
					sb13_1_Mon = wp11View.findViewById(R.id.sb13_1_Mon);
					sb14_1_Mon = wp11View.findViewById(R.id.sb14_1_Mon);
					sb15_1_Mon = wp11View.findViewById(R.id.sb15_1_Mon);
					sb16_1_Mon = wp11View.findViewById(R.id.sb16_1_Mon);
					sb17_1_Mon = wp11View.findViewById(R.id.sb17_1_Mon);
					sb18_1_Mon = wp11View.findViewById(R.id.sb18_1_Mon);
					sb19_1_Mon = wp11View.findViewById(R.id.sb19_1_Mon);
					sb20_1_Mon = wp11View.findViewById(R.id.sb20_1_Mon);
					sb21_1_Mon = wp11View.findViewById(R.id.sb21_1_Mon);
					sb22_1_Mon = wp11View.findViewById(R.id.sb22_1_Mon);
					sb23_1_Mon = wp11View.findViewById(R.id.sb23_1_Mon);
					// Monday cells with second number 2, first numbers 0 to 23.
					sb0_2_Mon = wp11View.findViewById(R.id.sb0_2_Mon);
					sb1_2_Mon = wp11View.findViewById(R.id.sb1_2_Mon);
					sb2_2_Mon = wp11View.findViewById(R.id.sb2_2_Mon);
					sb3_2_Mon = wp11View.findViewById(R.id.sb3_2_Mon);
					sb4_2_Mon = wp11View.findViewById(R.id.sb4_2_Mon);
					sb5_2_Mon = wp11View.findViewById(R.id.sb5_2_Mon);
					sb6_2_Mon = wp11View.findViewById(R.id.sb6_2_Mon);
					sb7_2_Mon = wp11View.findViewById(R.id.sb7_2_Mon);
					sb8_2_Mon = wp11View.findViewById(R.id.sb8_2_Mon);
					sb9_2_Mon = wp11View.findViewById(R.id.sb9_2_Mon);
					sb10_2_Mon = wp11View.findViewById(R.id.sb10_2_Mon);
					sb11_2_Mon = wp11View.findViewById(R.id.sb11_2_Mon);
					sb12_2_Mon = wp11View.findViewById(R.id.sb12_2_Mon);
					sb13_2_Mon = wp11View.findViewById(R.id.sb13_2_Mon);
					sb14_2_Mon = wp11View.findViewById(R.id.sb14_2_Mon);
					sb15_2_Mon = wp11View.findViewById(R.id.sb15_2_Mon);
					sb16_2_Mon = wp11View.findViewById(R.id.sb16_2_Mon);
					sb17_2_Mon = wp11View.findViewById(R.id.sb17_2_Mon);
					sb18_2_Mon = wp11View.findViewById(R.id.sb18_2_Mon);
					sb19_2_Mon = wp11View.findViewById(R.id.sb19_2_Mon);
					sb20_2_Mon = wp11View.findViewById(R.id.sb20_2_Mon);
					sb21_2_Mon = wp11View.findViewById(R.id.sb21_2_Mon);
					sb22_2_Mon = wp11View.findViewById(R.id.sb22_2_Mon);
					sb23_2_Mon = wp11View.findViewById(R.id.sb23_2_Mon);
					// Monday cells with second number 3, first numbers 0 to 23.
					sb0_3_Mon = wp11View.findViewById(R.id.sb0_3_Mon);
					sb1_3_Mon = wp11View.findViewById(R.id.sb1_3_Mon);
					sb2_3_Mon = wp11View.findViewById(R.id.sb2_3_Mon);
					sb3_3_Mon = wp11View.findViewById(R.id.sb3_3_Mon);
					sb4_3_Mon = wp11View.findViewById(R.id.sb4_3_Mon);
					sb5_3_Mon = wp11View.findViewById(R.id.sb5_3_Mon);
					sb6_3_Mon = wp11View.findViewById(R.id.sb6_3_Mon);
					sb7_3_Mon = wp11View.findViewById(R.id.sb7_3_Mon);
					sb8_3_Mon = wp11View.findViewById(R.id.sb8_3_Mon);
					sb9_3_Mon = wp11View.findViewById(R.id.sb9_3_Mon);
					sb10_3_Mon = wp11View.findViewById(R.id.sb10_3_Mon);
					sb11_3_Mon = wp11View.findViewById(R.id.sb11_3_Mon);
					sb12_3_Mon = wp11View.findViewById(R.id.sb12_3_Mon);
					sb13_3_Mon = wp11View.findViewById(R.id.sb13_3_Mon);
					sb14_3_Mon = wp11View.findViewById(R.id.sb14_3_Mon);
					sb15_3_Mon = wp11View.findViewById(R.id.sb15_3_Mon);
					sb16_3_Mon = wp11View.findViewById(R.id.sb16_3_Mon);
					sb17_3_Mon = wp11View.findViewById(R.id.sb17_3_Mon);
					sb18_3_Mon = wp11View.findViewById(R.id.sb18_3_Mon);
					sb19_3_Mon = wp11View.findViewById(R.id.sb19_3_Mon);
					sb20_3_Mon = wp11View.findViewById(R.id.sb20_3_Mon);
					sb21_3_Mon = wp11View.findViewById(R.id.sb21_3_Mon);
					sb22_3_Mon = wp11View.findViewById(R.id.sb22_3_Mon);
					sb23_3_Mon = wp11View.findViewById(R.id.sb23_3_Mon);
					// Monday cells with second number 4, first numbers 0 to 23.
					sb0_4_Mon = wp11View.findViewById(R.id.sb0_4_Mon);
					sb1_4_Mon = wp11View.findViewById(R.id.sb1_4_Mon);
					sb2_4_Mon = wp11View.findViewById(R.id.sb2_4_Mon);
					sb3_4_Mon = wp11View.findViewById(R.id.sb3_4_Mon);
					sb4_4_Mon = wp11View.findViewById(R.id.sb4_4_Mon);
					sb5_4_Mon = wp11View.findViewById(R.id.sb5_4_Mon);
					sb6_4_Mon = wp11View.findViewById(R.id.sb6_4_Mon);
					sb7_4_Mon = wp11View.findViewById(R.id.sb7_4_Mon);
					sb8_4_Mon = wp11View.findViewById(R.id.sb8_4_Mon);
					sb9_4_Mon = wp11View.findViewById(R.id.sb9_4_Mon);
					sb10_4_Mon = wp11View.findViewById(R.id.sb10_4_Mon);
					sb11_4_Mon = wp11View.findViewById(R.id.sb11_4_Mon);
					sb12_4_Mon = wp11View.findViewById(R.id.sb12_4_Mon);
					sb13_4_Mon = wp11View.findViewById(R.id.sb13_4_Mon);
					sb14_4_Mon = wp11View.findViewById(R.id.sb14_4_Mon);
					sb15_4_Mon = wp11View.findViewById(R.id.sb15_4_Mon);
					sb16_4_Mon = wp11View.findViewById(R.id.sb16_4_Mon);
					sb17_4_Mon = wp11View.findViewById(R.id.sb17_4_Mon);
					sb18_4_Mon = wp11View.findViewById(R.id.sb18_4_Mon);
					sb19_4_Mon = wp11View.findViewById(R.id.sb19_4_Mon);
					sb20_4_Mon = wp11View.findViewById(R.id.sb20_4_Mon);
					sb21_4_Mon = wp11View.findViewById(R.id.sb21_4_Mon);
					sb22_4_Mon = wp11View.findViewById(R.id.sb22_4_Mon);
					sb23_4_Mon = wp11View.findViewById(R.id.sb23_4_Mon);
					// A new list for each run. The adds below are first-number-major, so the four
					// cells of one first number are consecutive; for example sb5_3_Mon lands at
					// 5*4 + 2 = 22 and sb23_4_Mon at 95.
					mondayViews = new ArrayList<View>();
					mondayViews.add(sb0_1_Mon);
					mondayViews.add(sb0_2_Mon);
					mondayViews.add(sb0_3_Mon);
					mondayViews.add(sb0_4_Mon);
					mondayViews.add(sb1_1_Mon);
					mondayViews.add(sb1_2_Mon);
					mondayViews.add(sb1_3_Mon);
					mondayViews.add(sb1_4_Mon);
					mondayViews.add(sb2_1_Mon);
					mondayViews.add(sb2_2_Mon);
					mondayViews.add(sb2_3_Mon);
					mondayViews.add(sb2_4_Mon);
					mondayViews.add(sb3_1_Mon);
					mondayViews.add(sb3_2_Mon);
					mondayViews.add(sb3_3_Mon);
					mondayViews.add(sb3_4_Mon);
					mondayViews.add(sb4_1_Mon);
					mondayViews.add(sb4_2_Mon);
					mondayViews.add(sb4_3_Mon);
					mondayViews.add(sb4_4_Mon);
					mondayViews.add(sb5_1_Mon);
					mondayViews.add(sb5_2_Mon);
					mondayViews.add(sb5_3_Mon);
					mondayViews.add(sb5_4_Mon);
					mondayViews.add(sb6_1_Mon);
					mondayViews.add(sb6_2_Mon);
					mondayViews.add(sb6_3_Mon);
					mondayViews.add(sb6_4_Mon);
					mondayViews.add(sb7_1_Mon);
					mondayViews.add(sb7_2_Mon);
					mondayViews.add(sb7_3_Mon);
					mondayViews.add(sb7_4_Mon);
					mondayViews.add(sb8_1_Mon);
					mondayViews.add(sb8_2_Mon);
					mondayViews.add(sb8_3_Mon);
					mondayViews.add(sb8_4_Mon);
					mondayViews.add(sb9_1_Mon);
					mondayViews.add(sb9_2_Mon);
					mondayViews.add(sb9_3_Mon);
					mondayViews.add(sb9_4_Mon);
					mondayViews.add(sb10_1_Mon);
					mondayViews.add(sb10_2_Mon);
					mondayViews.add(sb10_3_Mon);
					mondayViews.add(sb10_4_Mon);
					mondayViews.add(sb11_1_Mon);
					mondayViews.add(sb11_2_Mon);
					mondayViews.add(sb11_3_Mon);
					mondayViews.add(sb11_4_Mon);
					mondayViews.add(sb12_1_Mon);
					mondayViews.add(sb12_2_Mon);
					mondayViews.add(sb12_3_Mon);
					mondayViews.add(sb12_4_Mon);
					mondayViews.add(sb13_1_Mon);
					mondayViews.add(sb13_2_Mon);
					mondayViews.add(sb13_3_Mon);
					mondayViews.add(sb13_4_Mon);
					mondayViews.add(sb14_1_Mon);
					mondayViews.add(sb14_2_Mon);
					mondayViews.add(sb14_3_Mon);
					mondayViews.add(sb14_4_Mon);
					mondayViews.add(sb15_1_Mon);
					mondayViews.add(sb15_2_Mon);
					mondayViews.add(sb15_3_Mon);
					mondayViews.add(sb15_4_Mon);
					mondayViews.add(sb16_1_Mon);
					mondayViews.add(sb16_2_Mon);
					mondayViews.add(sb16_3_Mon);
					mondayViews.add(sb16_4_Mon);
					mondayViews.add(sb17_1_Mon);
					mondayViews.add(sb17_2_Mon);
					mondayViews.add(sb17_3_Mon);
					mondayViews.add(sb17_4_Mon);
					mondayViews.add(sb18_1_Mon);
					mondayViews.add(sb18_2_Mon);
					mondayViews.add(sb18_3_Mon);
					mondayViews.add(sb18_4_Mon);
					mondayViews.add(sb19_1_Mon);
					mondayViews.add(sb19_2_Mon);
					mondayViews.add(sb19_3_Mon);
					mondayViews.add(sb19_4_Mon);
					mondayViews.add(sb20_1_Mon);
					mondayViews.add(sb20_2_Mon);
					mondayViews.add(sb20_3_Mon);
					mondayViews.add(sb20_4_Mon);
					mondayViews.add(sb21_1_Mon);
					mondayViews.add(sb21_2_Mon);
					mondayViews.add(sb21_3_Mon);
					mondayViews.add(sb21_4_Mon);
					mondayViews.add(sb22_1_Mon);
					mondayViews.add(sb22_2_Mon);
					mondayViews.add(sb22_3_Mon);
					mondayViews.add(sb22_4_Mon);
					mondayViews.add(sb23_1_Mon);
					mondayViews.add(sb23_2_Mon);
					mondayViews.add(sb23_3_Mon);
					mondayViews.add(sb23_4_Mon);
					// The add order alone decides the day index: Monday becomes dayViews index 0.
					dayViews.add(mondayViews);
					// Tuesday lookups, in the same order as Monday: second number 1 for first
					// numbers 0 to 23, then second numbers 2, 3 and 4.
					sb0_1_Tue = wp11View.findViewById(R.id.sb0_1_Tue);
					sb1_1_Tue = wp11View.findViewById(R.id.sb1_1_Tue);
					sb2_1_Tue = wp11View.findViewById(R.id.sb2_1_Tue);
					sb3_1_Tue = wp11View.findViewById(R.id.sb3_1_Tue);
					sb4_1_Tue = wp11View.findViewById(R.id.sb4_1_Tue);
					sb5_1_Tue = wp11View.findViewById(R.id.sb5_1_Tue);
					sb6_1_Tue = wp11View.findViewById(R.id.sb6_1_Tue);
					sb7_1_Tue = wp11View.findViewById(R.id.sb7_1_Tue);
					sb8_1_Tue = wp11View.findViewById(R.id.sb8_1_Tue);
					sb9_1_Tue = wp11View.findViewById(R.id.sb9_1_Tue);
					sb10_1_Tue = wp11View.findViewById(R.id.sb10_1_Tue);
					sb11_1_Tue = wp11View.findViewById(R.id.sb11_1_Tue);
					sb12_1_Tue = wp11View.findViewById(R.id.sb12_1_Tue);
					sb13_1_Tue = wp11View.findViewById(R.id.sb13_1_Tue);
					sb14_1_Tue = wp11View.findViewById(R.id.sb14_1_Tue);
					sb15_1_Tue = wp11View.findViewById(R.id.sb15_1_Tue);
					sb16_1_Tue = wp11View.findViewById(R.id.sb16_1_Tue);
					sb17_1_Tue = wp11View.findViewById(R.id.sb17_1_Tue);
					sb18_1_Tue = wp11View.findViewById(R.id.sb18_1_Tue);
					sb19_1_Tue = wp11View.findViewById(R.id.sb19_1_Tue);
					sb20_1_Tue = wp11View.findViewById(R.id.sb20_1_Tue);
					sb21_1_Tue = wp11View.findViewById(R.id.sb21_1_Tue);
					sb22_1_Tue = wp11View.findViewById(R.id.sb22_1_Tue);
					sb23_1_Tue = wp11View.findViewById(R.id.sb23_1_Tue);
					sb0_2_Tue = wp11View.findViewById(R.id.sb0_2_Tue);
					sb1_2_Tue = wp11View.findViewById(R.id.sb1_2_Tue);
					sb2_2_Tue = wp11View.findViewById(R.id.sb2_2_Tue);
					sb3_2_Tue = wp11View.findViewById(R.id.sb3_2_Tue);
					sb4_2_Tue = wp11View.findViewById(R.id.sb4_2_Tue);
					sb5_2_Tue = wp11View.findViewById(R.id.sb5_2_Tue);
					sb6_2_Tue = wp11View.findViewById(R.id.sb6_2_Tue);
					sb7_2_Tue = wp11View.findViewById(R.id.sb7_2_Tue);
					sb8_2_Tue = wp11View.findViewById(R.id.sb8_2_Tue);
					sb9_2_Tue = wp11View.findViewById(R.id.sb9_2_Tue);
					sb10_2_Tue = wp11View.findViewById(R.id.sb10_2_Tue);
					sb11_2_Tue = wp11View.findViewById(R.id.sb11_2_Tue);
					sb12_2_Tue = wp11View.findViewById(R.id.sb12_2_Tue);
					sb13_2_Tue = wp11View.findViewById(R.id.sb13_2_Tue);
					sb14_2_Tue = wp11View.findViewById(R.id.sb14_2_Tue);
					sb15_2_Tue = wp11View.findViewById(R.id.sb15_2_Tue);
					sb16_2_Tue = wp11View.findViewById(R.id.sb16_2_Tue);
					sb17_2_Tue = wp11View.findViewById(R.id.sb17_2_Tue);
					sb18_2_Tue = wp11View.findViewById(R.id.sb18_2_Tue);
					sb19_2_Tue = wp11View.findViewById(R.id.sb19_2_Tue);
					sb20_2_Tue = wp11View.findViewById(R.id.sb20_2_Tue);
					sb21_2_Tue = wp11View.findViewById(R.id.sb21_2_Tue);
					sb22_2_Tue = wp11View.findViewById(R.id.sb22_2_Tue);
					sb23_2_Tue = wp11View.findViewById(R.id.sb23_2_Tue);
					sb0_3_Tue = wp11View.findViewById(R.id.sb0_3_Tue);
					sb1_3_Tue = wp11View.findViewById(R.id.sb1_3_Tue);
					sb2_3_Tue = wp11View.findViewById(R.id.sb2_3_Tue);
					sb3_3_Tue = wp11View.findViewById(R.id.sb3_3_Tue);
					sb4_3_Tue = wp11View.findViewById(R.id.sb4_3_Tue);
					sb5_3_Tue = wp11View.findViewById(R.id.sb5_3_Tue);
					sb6_3_Tue = wp11View.findViewById(R.id.sb6_3_Tue);
					sb7_3_Tue = wp11View.findViewById(R.id.sb7_3_Tue);
					sb8_3_Tue = wp11View.findViewById(R.id.sb8_3_Tue);
					sb9_3_Tue = wp11View.findViewById(R.id.sb9_3_Tue);
					sb10_3_Tue = wp11View.findViewById(R.id.sb10_3_Tue);
					sb11_3_Tue = wp11View.findViewById(R.id.sb11_3_Tue);
					sb12_3_Tue = wp11View.findViewById(R.id.sb12_3_Tue);
					sb13_3_Tue = wp11View.findViewById(R.id.sb13_3_Tue);
					sb14_3_Tue = wp11View.findViewById(R.id.sb14_3_Tue);
					sb15_3_Tue = wp11View.findViewById(R.id.sb15_3_Tue);
					sb16_3_Tue = wp11View.findViewById(R.id.sb16_3_Tue);
					sb17_3_Tue = wp11View.findViewById(R.id.sb17_3_Tue);
					sb18_3_Tue = wp11View.findViewById(R.id.sb18_3_Tue);
					sb19_3_Tue = wp11View.findViewById(R.id.sb19_3_Tue);
					sb20_3_Tue = wp11View.findViewById(R.id.sb20_3_Tue);
					sb21_3_Tue = wp11View.findViewById(R.id.sb21_3_Tue);
					sb22_3_Tue = wp11View.findViewById(R.id.sb22_3_Tue);
					sb23_3_Tue = wp11View.findViewById(R.id.sb23_3_Tue);
					sb0_4_Tue = wp11View.findViewById(R.id.sb0_4_Tue);
					sb1_4_Tue = wp11View.findViewById(R.id.sb1_4_Tue);
					sb2_4_Tue = wp11View.findViewById(R.id.sb2_4_Tue);
					sb3_4_Tue = wp11View.findViewById(R.id.sb3_4_Tue);
					sb4_4_Tue = wp11View.findViewById(R.id.sb4_4_Tue);
					sb5_4_Tue = wp11View.findViewById(R.id.sb5_4_Tue);
					sb6_4_Tue = wp11View.findViewById(R.id.sb6_4_Tue);
					sb7_4_Tue = wp11View.findViewById(R.id.sb7_4_Tue);
					sb8_4_Tue = wp11View.findViewById(R.id.sb8_4_Tue);
					sb9_4_Tue = wp11View.findViewById(R.id.sb9_4_Tue);
					sb10_4_Tue = wp11View.findViewById(R.id.sb10_4_Tue);
					sb11_4_Tue = wp11View.findViewById(R.id.sb11_4_Tue);
					sb12_4_Tue = wp11View.findViewById(R.id.sb12_4_Tue);
					sb13_4_Tue = wp11View.findViewById(R.id.sb13_4_Tue);
					sb14_4_Tue = wp11View.findViewById(R.id.sb14_4_Tue);
					sb15_4_Tue = wp11View.findViewById(R.id.sb15_4_Tue);
					sb16_4_Tue = wp11View.findViewById(R.id.sb16_4_Tue);
					sb17_4_Tue = wp11View.findViewById(R.id.sb17_4_Tue);
					sb18_4_Tue = wp11View.findViewById(R.id.sb18_4_Tue);
					sb19_4_Tue = wp11View.findViewById(R.id.sb19_4_Tue);
					sb20_4_Tue = wp11View.findViewById(R.id.sb20_4_Tue);
					sb21_4_Tue = wp11View.findViewById(R.id.sb21_4_Tue);
					sb22_4_Tue = wp11View.findViewById(R.id.sb22_4_Tue);
					sb23_4_Tue = wp11View.findViewById(R.id.sb23_4_Tue);
					// Same index rule as Monday; for example sb12_1_Tue lands at 12*4 + 0 = 48.
					tuesdayViews = new ArrayList<View>();
					tuesdayViews.add(sb0_1_Tue);
					tuesdayViews.add(sb0_2_Tue);
					tuesdayViews.add(sb0_3_Tue);
					tuesdayViews.add(sb0_4_Tue);
					tuesdayViews.add(sb1_1_Tue);
					tuesdayViews.add(sb1_2_Tue);
					tuesdayViews.add(sb1_3_Tue);
					tuesdayViews.add(sb1_4_Tue);
					tuesdayViews.add(sb2_1_Tue);
					tuesdayViews.add(sb2_2_Tue);
					tuesdayViews.add(sb2_3_Tue);
					tuesdayViews.add(sb2_4_Tue);
					tuesdayViews.add(sb3_1_Tue);
					tuesdayViews.add(sb3_2_Tue);
					tuesdayViews.add(sb3_3_Tue);
					tuesdayViews.add(sb3_4_Tue);
					tuesdayViews.add(sb4_1_Tue);
					tuesdayViews.add(sb4_2_Tue);
					tuesdayViews.add(sb4_3_Tue);
					tuesdayViews.add(sb4_4_Tue);
					tuesdayViews.add(sb5_1_Tue);
					tuesdayViews.add(sb5_2_Tue);
					tuesdayViews.add(sb5_3_Tue);
					tuesdayViews.add(sb5_4_Tue);
					tuesdayViews.add(sb6_1_Tue);
					tuesdayViews.add(sb6_2_Tue);
					tuesdayViews.add(sb6_3_Tue);
					tuesdayViews.add(sb6_4_Tue);
					tuesdayViews.add(sb7_1_Tue);
					tuesdayViews.add(sb7_2_Tue);
					tuesdayViews.add(sb7_3_Tue);
					tuesdayViews.add(sb7_4_Tue);
					tuesdayViews.add(sb8_1_Tue);
					tuesdayViews.add(sb8_2_Tue);
					tuesdayViews.add(sb8_3_Tue);
					tuesdayViews.add(sb8_4_Tue);
					tuesdayViews.add(sb9_1_Tue);
					tuesdayViews.add(sb9_2_Tue);
					tuesdayViews.add(sb9_3_Tue);
					tuesdayViews.add(sb9_4_Tue);
					tuesdayViews.add(sb10_1_Tue);
					tuesdayViews.add(sb10_2_Tue);
					tuesdayViews.add(sb10_3_Tue);
					tuesdayViews.add(sb10_4_Tue);
					tuesdayViews.add(sb11_1_Tue);
					tuesdayViews.add(sb11_2_Tue);
					tuesdayViews.add(sb11_3_Tue);
					tuesdayViews.add(sb11_4_Tue);
					tuesdayViews.add(sb12_1_Tue);
					tuesdayViews.add(sb12_2_Tue);
					tuesdayViews.add(sb12_3_Tue);
					tuesdayViews.add(sb12_4_Tue);
					tuesdayViews.add(sb13_1_Tue);
					tuesdayViews.add(sb13_2_Tue);
					tuesdayViews.add(sb13_3_Tue);
					tuesdayViews.add(sb13_4_Tue);
					tuesdayViews.add(sb14_1_Tue);
					tuesdayViews.add(sb14_2_Tue);
					tuesdayViews.add(sb14_3_Tue);
					tuesdayViews.add(sb14_4_Tue);
					tuesdayViews.add(sb15_1_Tue);
					tuesdayViews.add(sb15_2_Tue);
					tuesdayViews.add(sb15_3_Tue);
					tuesdayViews.add(sb15_4_Tue);
					tuesdayViews.add(sb16_1_Tue);
					tuesdayViews.add(sb16_2_Tue);
					tuesdayViews.add(sb16_3_Tue);
					tuesdayViews.add(sb16_4_Tue);
					tuesdayViews.add(sb17_1_Tue);
					tuesdayViews.add(sb17_2_Tue);
					tuesdayViews.add(sb17_3_Tue);
					tuesdayViews.add(sb17_4_Tue);
					tuesdayViews.add(sb18_1_Tue);
					tuesdayViews.add(sb18_2_Tue);
					tuesdayViews.add(sb18_3_Tue);
					tuesdayViews.add(sb18_4_Tue);
					tuesdayViews.add(sb19_1_Tue);
					tuesdayViews.add(sb19_2_Tue);
					tuesdayViews.add(sb19_3_Tue);
					tuesdayViews.add(sb19_4_Tue);
					tuesdayViews.add(sb20_1_Tue);
					tuesdayViews.add(sb20_2_Tue);
					tuesdayViews.add(sb20_3_Tue);
					tuesdayViews.add(sb20_4_Tue);
					tuesdayViews.add(sb21_1_Tue);
					tuesdayViews.add(sb21_2_Tue);
					tuesdayViews.add(sb21_3_Tue);
					tuesdayViews.add(sb21_4_Tue);
					tuesdayViews.add(sb22_1_Tue);
					tuesdayViews.add(sb22_2_Tue);
					tuesdayViews.add(sb22_3_Tue);
					tuesdayViews.add(sb22_4_Tue);
					tuesdayViews.add(sb23_1_Tue);
					tuesdayViews.add(sb23_2_Tue);
					tuesdayViews.add(sb23_3_Tue);
					tuesdayViews.add(sb23_4_Tue);
					// Tuesday becomes dayViews index 1.
					dayViews.add(tuesdayViews);
					// Wednesday lookups, in the same order as the days before.
					sb0_1_Wed = wp11View.findViewById(R.id.sb0_1_Wed);
					sb1_1_Wed = wp11View.findViewById(R.id.sb1_1_Wed);
					sb2_1_Wed = wp11View.findViewById(R.id.sb2_1_Wed);
					sb3_1_Wed = wp11View.findViewById(R.id.sb3_1_Wed);
					sb4_1_Wed = wp11View.findViewById(R.id.sb4_1_Wed);
					sb5_1_Wed = wp11View.findViewById(R.id.sb5_1_Wed);
					sb6_1_Wed = wp11View.findViewById(R.id.sb6_1_Wed);
					sb7_1_Wed = wp11View.findViewById(R.id.sb7_1_Wed);
					sb8_1_Wed = wp11View.findViewById(R.id.sb8_1_Wed);
					sb9_1_Wed = wp11View.findViewById(R.id.sb9_1_Wed);
					sb10_1_Wed = wp11View.findViewById(R.id.sb10_1_Wed);
					sb11_1_Wed = wp11View.findViewById(R.id.sb11_1_Wed);
					sb12_1_Wed = wp11View.findViewById(R.id.sb12_1_Wed);
					sb13_1_Wed = wp11View.findViewById(R.id.sb13_1_Wed);
					sb14_1_Wed = wp11View.findViewById(R.id.sb14_1_Wed);
					sb15_1_Wed = wp11View.findViewById(R.id.sb15_1_Wed);
					sb16_1_Wed = wp11View.findViewById(R.id.sb16_1_Wed);
					sb17_1_Wed = wp11View.findViewById(R.id.sb17_1_Wed);
					sb18_1_Wed = wp11View.findViewById(R.id.sb18_1_Wed);
					sb19_1_Wed = wp11View.findViewById(R.id.sb19_1_Wed);
					sb20_1_Wed = wp11View.findViewById(R.id.sb20_1_Wed);
					sb21_1_Wed = wp11View.findViewById(R.id.sb21_1_Wed);
					sb22_1_Wed = wp11View.findViewById(R.id.sb22_1_Wed);
					sb23_1_Wed = wp11View.findViewById(R.id.sb23_1_Wed);
					sb0_2_Wed = wp11View.findViewById(R.id.sb0_2_Wed);
					sb1_2_Wed = wp11View.findViewById(R.id.sb1_2_Wed);
					sb2_2_Wed = wp11View.findViewById(R.id.sb2_2_Wed);
					sb3_2_Wed = wp11View.findViewById(R.id.sb3_2_Wed);
					sb4_2_Wed = wp11View.findViewById(R.id.sb4_2_Wed);
					sb5_2_Wed = wp11View.findViewById(R.id.sb5_2_Wed);
					sb6_2_Wed = wp11View.findViewById(R.id.sb6_2_Wed);
					sb7_2_Wed = wp11View.findViewById(R.id.sb7_2_Wed);
					sb8_2_Wed = wp11View.findViewById(R.id.sb8_2_Wed);
					sb9_2_Wed = wp11View.findViewById(R.id.sb9_2_Wed);
					sb10_2_Wed = wp11View.findViewById(R.id.sb10_2_Wed);
					sb11_2_Wed = wp11View.findViewById(R.id.sb11_2_Wed);
					sb12_2_Wed = wp11View.findViewById(R.id.sb12_2_Wed);
					sb13_2_Wed = wp11View.findViewById(R.id.sb13_2_Wed);
					sb14_2_Wed = wp11View.findViewById(R.id.sb14_2_Wed);
					sb15_2_Wed = wp11View.findViewById(R.id.sb15_2_Wed);
					sb16_2_Wed = wp11View.findViewById(R.id.sb16_2_Wed);
					sb17_2_Wed = wp11View.findViewById(R.id.sb17_2_Wed);
					sb18_2_Wed = wp11View.findViewById(R.id.sb18_2_Wed);
					sb19_2_Wed = wp11View.findViewById(R.id.sb19_2_Wed);
					sb20_2_Wed = wp11View.findViewById(R.id.sb20_2_Wed);
					sb21_2_Wed = wp11View.findViewById(R.id.sb21_2_Wed);
					sb22_2_Wed = wp11View.findViewById(R.id.sb22_2_Wed);
					sb23_2_Wed = wp11View.findViewById(R.id.sb23_2_Wed);
					sb0_3_Wed = wp11View.findViewById(R.id.sb0_3_Wed);
					sb1_3_Wed = wp11View.findViewById(R.id.sb1_3_Wed);
					sb2_3_Wed = wp11View.findViewById(R.id.sb2_3_Wed);
					sb3_3_Wed = wp11View.findViewById(R.id.sb3_3_Wed);
					sb4_3_Wed = wp11View.findViewById(R.id.sb4_3_Wed);
					sb5_3_Wed = wp11View.findViewById(R.id.sb5_3_Wed);
					sb6_3_Wed = wp11View.findViewById(R.id.sb6_3_Wed);
					sb7_3_Wed = wp11View.findViewById(R.id.sb7_3_Wed);
					sb8_3_Wed = wp11View.findViewById(R.id.sb8_3_Wed);
					sb9_3_Wed = wp11View.findViewById(R.id.sb9_3_Wed);
					sb10_3_Wed = wp11View.findViewById(R.id.sb10_3_Wed);
					sb11_3_Wed = wp11View.findViewById(R.id.sb11_3_Wed);
					sb12_3_Wed = wp11View.findViewById(R.id.sb12_3_Wed);
					sb13_3_Wed = wp11View.findViewById(R.id.sb13_3_Wed);
					sb14_3_Wed = wp11View.findViewById(R.id.sb14_3_Wed);
					sb15_3_Wed = wp11View.findViewById(R.id.sb15_3_Wed);
					sb16_3_Wed = wp11View.findViewById(R.id.sb16_3_Wed);
					sb17_3_Wed = wp11View.findViewById(R.id.sb17_3_Wed);
					sb18_3_Wed = wp11View.findViewById(R.id.sb18_3_Wed);
					sb19_3_Wed = wp11View.findViewById(R.id.sb19_3_Wed);
					sb20_3_Wed = wp11View.findViewById(R.id.sb20_3_Wed);
					sb21_3_Wed = wp11View.findViewById(R.id.sb21_3_Wed);
					sb22_3_Wed = wp11View.findViewById(R.id.sb22_3_Wed);
					sb23_3_Wed = wp11View.findViewById(R.id.sb23_3_Wed);
					sb0_4_Wed = wp11View.findViewById(R.id.sb0_4_Wed);
					sb1_4_Wed = wp11View.findViewById(R.id.sb1_4_Wed);
					sb2_4_Wed = wp11View.findViewById(R.id.sb2_4_Wed);
					sb3_4_Wed = wp11View.findViewById(R.id.sb3_4_Wed);
					sb4_4_Wed = wp11View.findViewById(R.id.sb4_4_Wed);
					sb5_4_Wed = wp11View.findViewById(R.id.sb5_4_Wed);
					sb6_4_Wed = wp11View.findViewById(R.id.sb6_4_Wed);
					sb7_4_Wed = wp11View.findViewById(R.id.sb7_4_Wed);
					sb8_4_Wed = wp11View.findViewById(R.id.sb8_4_Wed);
					sb9_4_Wed = wp11View.findViewById(R.id.sb9_4_Wed);
					sb10_4_Wed = wp11View.findViewById(R.id.sb10_4_Wed);
					sb11_4_Wed = wp11View.findViewById(R.id.sb11_4_Wed);
					sb12_4_Wed = wp11View.findViewById(R.id.sb12_4_Wed);
					sb13_4_Wed = wp11View.findViewById(R.id.sb13_4_Wed);
					sb14_4_Wed = wp11View.findViewById(R.id.sb14_4_Wed);
					sb15_4_Wed = wp11View.findViewById(R.id.sb15_4_Wed);
					sb16_4_Wed = wp11View.findViewById(R.id.sb16_4_Wed);
					sb17_4_Wed = wp11View.findViewById(R.id.sb17_4_Wed);
					sb18_4_Wed = wp11View.findViewById(R.id.sb18_4_Wed);
					sb19_4_Wed = wp11View.findViewById(R.id.sb19_4_Wed);
					sb20_4_Wed = wp11View.findViewById(R.id.sb20_4_Wed);
					sb21_4_Wed = wp11View.findViewById(R.id.sb21_4_Wed);
					sb22_4_Wed = wp11View.findViewById(R.id.sb22_4_Wed);
					sb23_4_Wed = wp11View.findViewById(R.id.sb23_4_Wed);
					// Same index rule; for example sb0_4_Wed lands at 0*4 + 3 = 3.
					wednesdayViews = new ArrayList<View>();
					wednesdayViews.add(sb0_1_Wed);
					wednesdayViews.add(sb0_2_Wed);
					wednesdayViews.add(sb0_3_Wed);
					wednesdayViews.add(sb0_4_Wed);
					wednesdayViews.add(sb1_1_Wed);
					wednesdayViews.add(sb1_2_Wed);
					wednesdayViews.add(sb1_3_Wed);
					wednesdayViews.add(sb1_4_Wed);
					wednesdayViews.add(sb2_1_Wed);
					wednesdayViews.add(sb2_2_Wed);
					wednesdayViews.add(sb2_3_Wed);
					wednesdayViews.add(sb2_4_Wed);
					wednesdayViews.add(sb3_1_Wed);
					wednesdayViews.add(sb3_2_Wed);
					wednesdayViews.add(sb3_3_Wed);
					wednesdayViews.add(sb3_4_Wed);
					wednesdayViews.add(sb4_1_Wed);
					wednesdayViews.add(sb4_2_Wed);
					wednesdayViews.add(sb4_3_Wed);
					wednesdayViews.add(sb4_4_Wed);
					wednesdayViews.add(sb5_1_Wed);
					wednesdayViews.add(sb5_2_Wed);
					wednesdayViews.add(sb5_3_Wed);
					wednesdayViews.add(sb5_4_Wed);
					wednesdayViews.add(sb6_1_Wed);
					wednesdayViews.add(sb6_2_Wed);
					wednesdayViews.add(sb6_3_Wed);
					wednesdayViews.add(sb6_4_Wed);
					wednesdayViews.add(sb7_1_Wed);
					wednesdayViews.add(sb7_2_Wed);
					wednesdayViews.add(sb7_3_Wed);
					wednesdayViews.add(sb7_4_Wed);
					wednesdayViews.add(sb8_1_Wed);
					wednesdayViews.add(sb8_2_Wed);
					wednesdayViews.add(sb8_3_Wed);
					wednesdayViews.add(sb8_4_Wed);
					wednesdayViews.add(sb9_1_Wed);
					wednesdayViews.add(sb9_2_Wed);
					wednesdayViews.add(sb9_3_Wed);
					wednesdayViews.add(sb9_4_Wed);
					wednesdayViews.add(sb10_1_Wed);
					wednesdayViews.add(sb10_2_Wed);
					wednesdayViews.add(sb10_3_Wed);
					wednesdayViews.add(sb10_4_Wed);
					wednesdayViews.add(sb11_1_Wed);
					wednesdayViews.add(sb11_2_Wed);
					wednesdayViews.add(sb11_3_Wed);
					wednesdayViews.add(sb11_4_Wed);
					wednesdayViews.add(sb12_1_Wed);
					wednesdayViews.add(sb12_2_Wed);
					wednesdayViews.add(sb12_3_Wed);
					wednesdayViews.add(sb12_4_Wed);
					wednesdayViews.add(sb13_1_Wed);
					wednesdayViews.add(sb13_2_Wed);
					wednesdayViews.add(sb13_3_Wed);
					wednesdayViews.add(sb13_4_Wed);
					wednesdayViews.add(sb14_1_Wed);
					wednesdayViews.add(sb14_2_Wed);
					wednesdayViews.add(sb14_3_Wed);
					wednesdayViews.add(sb14_4_Wed);
					wednesdayViews.add(sb15_1_Wed);
					wednesdayViews.add(sb15_2_Wed);
					wednesdayViews.add(sb15_3_Wed);
					wednesdayViews.add(sb15_4_Wed);
					wednesdayViews.add(sb16_1_Wed);
					wednesdayViews.add(sb16_2_Wed);
					wednesdayViews.add(sb16_3_Wed);
					wednesdayViews.add(sb16_4_Wed);
					wednesdayViews.add(sb17_1_Wed);
					wednesdayViews.add(sb17_2_Wed);
					wednesdayViews.add(sb17_3_Wed);
					wednesdayViews.add(sb17_4_Wed);
					wednesdayViews.add(sb18_1_Wed);
					wednesdayViews.add(sb18_2_Wed);
					wednesdayViews.add(sb18_3_Wed);
					wednesdayViews.add(sb18_4_Wed);
					wednesdayViews.add(sb19_1_Wed);
					wednesdayViews.add(sb19_2_Wed);
					wednesdayViews.add(sb19_3_Wed);
					wednesdayViews.add(sb19_4_Wed);
					wednesdayViews.add(sb20_1_Wed);
					wednesdayViews.add(sb20_2_Wed);
					wednesdayViews.add(sb20_3_Wed);
					wednesdayViews.add(sb20_4_Wed);
					wednesdayViews.add(sb21_1_Wed);
					wednesdayViews.add(sb21_2_Wed);
					wednesdayViews.add(sb21_3_Wed);
					wednesdayViews.add(sb21_4_Wed);
					wednesdayViews.add(sb22_1_Wed);
					wednesdayViews.add(sb22_2_Wed);
					wednesdayViews.add(sb22_3_Wed);
					wednesdayViews.add(sb22_4_Wed);
					wednesdayViews.add(sb23_1_Wed);
					wednesdayViews.add(sb23_2_Wed);
					wednesdayViews.add(sb23_3_Wed);
					wednesdayViews.add(sb23_4_Wed);
					// Wednesday becomes dayViews index 2.
					dayViews.add(wednesdayViews);
					// Thursday lookups, in the same order as the days before.
					sb0_1_Thu = wp11View.findViewById(R.id.sb0_1_Thu);
					sb1_1_Thu = wp11View.findViewById(R.id.sb1_1_Thu);
					sb2_1_Thu = wp11View.findViewById(R.id.sb2_1_Thu);
					sb3_1_Thu = wp11View.findViewById(R.id.sb3_1_Thu);
					sb4_1_Thu = wp11View.findViewById(R.id.sb4_1_Thu);
					sb5_1_Thu = wp11View.findViewById(R.id.sb5_1_Thu);
					sb6_1_Thu = wp11View.findViewById(R.id.sb6_1_Thu);
					sb7_1_Thu = wp11View.findViewById(R.id.sb7_1_Thu);
					sb8_1_Thu = wp11View.findViewById(R.id.sb8_1_Thu);
					sb9_1_Thu = wp11View.findViewById(R.id.sb9_1_Thu);
					sb10_1_Thu = wp11View.findViewById(R.id.sb10_1_Thu);
					sb11_1_Thu = wp11View.findViewById(R.id.sb11_1_Thu);
					sb12_1_Thu = wp11View.findViewById(R.id.sb12_1_Thu);
					sb13_1_Thu = wp11View.findViewById(R.id.sb13_1_Thu);
					sb14_1_Thu = wp11View.findViewById(R.id.sb14_1_Thu);
					sb15_1_Thu = wp11View.findViewById(R.id.sb15_1_Thu);
					sb16_1_Thu = wp11View.findViewById(R.id.sb16_1_Thu);
					sb17_1_Thu = wp11View.findViewById(R.id.sb17_1_Thu);
					sb18_1_Thu = wp11View.findViewById(R.id.sb18_1_Thu);
					sb19_1_Thu = wp11View.findViewById(R.id.sb19_1_Thu);
					sb20_1_Thu = wp11View.findViewById(R.id.sb20_1_Thu);
					sb21_1_Thu = wp11View.findViewById(R.id.sb21_1_Thu);
					sb22_1_Thu = wp11View.findViewById(R.id.sb22_1_Thu);
					sb23_1_Thu = wp11View.findViewById(R.id.sb23_1_Thu);
					sb0_2_Thu = wp11View.findViewById(R.id.sb0_2_Thu);
					sb1_2_Thu = wp11View.findViewById(R.id.sb1_2_Thu);
					sb2_2_Thu = wp11View.findViewById(R.id.sb2_2_Thu);
					sb3_2_Thu = wp11View.findViewById(R.id.sb3_2_Thu);
					sb4_2_Thu = wp11View.findViewById(R.id.sb4_2_Thu);
					sb5_2_Thu = wp11View.findViewById(R.id.sb5_2_Thu);
					sb6_2_Thu = wp11View.findViewById(R.id.sb6_2_Thu);
					sb7_2_Thu = wp11View.findViewById(R.id.sb7_2_Thu);
					sb8_2_Thu = wp11View.findViewById(R.id.sb8_2_Thu);
					sb9_2_Thu = wp11View.findViewById(R.id.sb9_2_Thu);
					sb10_2_Thu = wp11View.findViewById(R.id.sb10_2_Thu);
					sb11_2_Thu = wp11View.findViewById(R.id.sb11_2_Thu);
					sb12_2_Thu = wp11View.findViewById(R.id.sb12_2_Thu);
					sb13_2_Thu = wp11View.findViewById(R.id.sb13_2_Thu);
					sb14_2_Thu = wp11View.findViewById(R.id.sb14_2_Thu);
					sb15_2_Thu = wp11View.findViewById(R.id.sb15_2_Thu);
					sb16_2_Thu = wp11View.findViewById(R.id.sb16_2_Thu);
					sb17_2_Thu = wp11View.findViewById(R.id.sb17_2_Thu);
					sb18_2_Thu = wp11View.findViewById(R.id.sb18_2_Thu);
					sb19_2_Thu = wp11View.findViewById(R.id.sb19_2_Thu);
					sb20_2_Thu = wp11View.findViewById(R.id.sb20_2_Thu);
					sb21_2_Thu = wp11View.findViewById(R.id.sb21_2_Thu);
					sb22_2_Thu = wp11View.findViewById(R.id.sb22_2_Thu);
					sb23_2_Thu = wp11View.findViewById(R.id.sb23_2_Thu);
					sb0_3_Thu = wp11View.findViewById(R.id.sb0_3_Thu);
					sb1_3_Thu = wp11View.findViewById(R.id.sb1_3_Thu);
					sb2_3_Thu = wp11View.findViewById(R.id.sb2_3_Thu);
					sb3_3_Thu = wp11View.findViewById(R.id.sb3_3_Thu);
					sb4_3_Thu = wp11View.findViewById(R.id.sb4_3_Thu);
					sb5_3_Thu = wp11View.findViewById(R.id.sb5_3_Thu);
					sb6_3_Thu = wp11View.findViewById(R.id.sb6_3_Thu);
					sb7_3_Thu = wp11View.findViewById(R.id.sb7_3_Thu);
					sb8_3_Thu = wp11View.findViewById(R.id.sb8_3_Thu);
					sb9_3_Thu = wp11View.findViewById(R.id.sb9_3_Thu);
					sb10_3_Thu = wp11View.findViewById(R.id.sb10_3_Thu);
					sb11_3_Thu = wp11View.findViewById(R.id.sb11_3_Thu);
					sb12_3_Thu = wp11View.findViewById(R.id.sb12_3_Thu);
					sb13_3_Thu = wp11View.findViewById(R.id.sb13_3_Thu);
					sb14_3_Thu = wp11View.findViewById(R.id.sb14_3_Thu);
					sb15_3_Thu = wp11View.findViewById(R.id.sb15_3_Thu);
					sb16_3_Thu = wp11View.findViewById(R.id.sb16_3_Thu);
					sb17_3_Thu = wp11View.findViewById(R.id.sb17_3_Thu);
					sb18_3_Thu = wp11View.findViewById(R.id.sb18_3_Thu);
					sb19_3_Thu = wp11View.findViewById(R.id.sb19_3_Thu);
					sb20_3_Thu = wp11View.findViewById(R.id.sb20_3_Thu);
					sb21_3_Thu = wp11View.findViewById(R.id.sb21_3_Thu);
					sb22_3_Thu = wp11View.findViewById(R.id.sb22_3_Thu);
					sb23_3_Thu = wp11View.findViewById(R.id.sb23_3_Thu);
					sb0_4_Thu = wp11View.findViewById(R.id.sb0_4_Thu);
					sb1_4_Thu = wp11View.findViewById(R.id.sb1_4_Thu);
					sb2_4_Thu = wp11View.findViewById(R.id.sb2_4_Thu);
					sb3_4_Thu = wp11View.findViewById(R.id.sb3_4_Thu);
					sb4_4_Thu = wp11View.findViewById(R.id.sb4_4_Thu);
					sb5_4_Thu = wp11View.findViewById(R.id.sb5_4_Thu);
					sb6_4_Thu = wp11View.findViewById(R.id.sb6_4_Thu);
					sb7_4_Thu = wp11View.findViewById(R.id.sb7_4_Thu);
					sb8_4_Thu = wp11View.findViewById(R.id.sb8_4_Thu);
					sb9_4_Thu = wp11View.findViewById(R.id.sb9_4_Thu);
					sb10_4_Thu = wp11View.findViewById(R.id.sb10_4_Thu);
					sb11_4_Thu = wp11View.findViewById(R.id.sb11_4_Thu);
					sb12_4_Thu = wp11View.findViewById(R.id.sb12_4_Thu);
					sb13_4_Thu = wp11View.findViewById(R.id.sb13_4_Thu);
					sb14_4_Thu = wp11View.findViewById(R.id.sb14_4_Thu);
					sb15_4_Thu = wp11View.findViewById(R.id.sb15_4_Thu);
					sb16_4_Thu = wp11View.findViewById(R.id.sb16_4_Thu);
					sb17_4_Thu = wp11View.findViewById(R.id.sb17_4_Thu);
					sb18_4_Thu = wp11View.findViewById(R.id.sb18_4_Thu);
					sb19_4_Thu = wp11View.findViewById(R.id.sb19_4_Thu);
					sb20_4_Thu = wp11View.findViewById(R.id.sb20_4_Thu);
					sb21_4_Thu = wp11View.findViewById(R.id.sb21_4_Thu);
					sb22_4_Thu = wp11View.findViewById(R.id.sb22_4_Thu);
					sb23_4_Thu = wp11View.findViewById(R.id.sb23_4_Thu);
					// Same index rule; for example sb18_2_Thu lands at 18*4 + 1 = 73.
					thursdayViews = new ArrayList<View>();
					thursdayViews.add(sb0_1_Thu);
					thursdayViews.add(sb0_2_Thu);
					thursdayViews.add(sb0_3_Thu);
					thursdayViews.add(sb0_4_Thu);
					thursdayViews.add(sb1_1_Thu);
					thursdayViews.add(sb1_2_Thu);
					thursdayViews.add(sb1_3_Thu);
					thursdayViews.add(sb1_4_Thu);
					thursdayViews.add(sb2_1_Thu);
					thursdayViews.add(sb2_2_Thu);
					thursdayViews.add(sb2_3_Thu);
					thursdayViews.add(sb2_4_Thu);
					thursdayViews.add(sb3_1_Thu);
					thursdayViews.add(sb3_2_Thu);
					thursdayViews.add(sb3_3_Thu);
					thursdayViews.add(sb3_4_Thu);
					thursdayViews.add(sb4_1_Thu);
					thursdayViews.add(sb4_2_Thu);
					thursdayViews.add(sb4_3_Thu);
					thursdayViews.add(sb4_4_Thu);
					thursdayViews.add(sb5_1_Thu);
					thursdayViews.add(sb5_2_Thu);
					thursdayViews.add(sb5_3_Thu);
					thursdayViews.add(sb5_4_Thu);
					thursdayViews.add(sb6_1_Thu);
					thursdayViews.add(sb6_2_Thu);
					thursdayViews.add(sb6_3_Thu);
					thursdayViews.add(sb6_4_Thu);
					thursdayViews.add(sb7_1_Thu);
					thursdayViews.add(sb7_2_Thu);
					thursdayViews.add(sb7_3_Thu);
					thursdayViews.add(sb7_4_Thu);
					thursdayViews.add(sb8_1_Thu);
					thursdayViews.add(sb8_2_Thu);
					thursdayViews.add(sb8_3_Thu);
					thursdayViews.add(sb8_4_Thu);
					thursdayViews.add(sb9_1_Thu);
					thursdayViews.add(sb9_2_Thu);
					thursdayViews.add(sb9_3_Thu);
					thursdayViews.add(sb9_4_Thu);
					thursdayViews.add(sb10_1_Thu);
					thursdayViews.add(sb10_2_Thu);
					thursdayViews.add(sb10_3_Thu);
					thursdayViews.add(sb10_4_Thu);
					thursdayViews.add(sb11_1_Thu);
					thursdayViews.add(sb11_2_Thu);
					thursdayViews.add(sb11_3_Thu);
					thursdayViews.add(sb11_4_Thu);
					thursdayViews.add(sb12_1_Thu);
					thursdayViews.add(sb12_2_Thu);
					thursdayViews.add(sb12_3_Thu);
					thursdayViews.add(sb12_4_Thu);
					thursdayViews.add(sb13_1_Thu);
					thursdayViews.add(sb13_2_Thu);
					thursdayViews.add(sb13_3_Thu);
					thursdayViews.add(sb13_4_Thu);
					thursdayViews.add(sb14_1_Thu);
					thursdayViews.add(sb14_2_Thu);
					thursdayViews.add(sb14_3_Thu);
					thursdayViews.add(sb14_4_Thu);
					thursdayViews.add(sb15_1_Thu);
					thursdayViews.add(sb15_2_Thu);
					thursdayViews.add(sb15_3_Thu);
					thursdayViews.add(sb15_4_Thu);
					thursdayViews.add(sb16_1_Thu);
					thursdayViews.add(sb16_2_Thu);
					thursdayViews.add(sb16_3_Thu);
					thursdayViews.add(sb16_4_Thu);
					thursdayViews.add(sb17_1_Thu);
					thursdayViews.add(sb17_2_Thu);
					thursdayViews.add(sb17_3_Thu);
					thursdayViews.add(sb17_4_Thu);
					thursdayViews.add(sb18_1_Thu);
					thursdayViews.add(sb18_2_Thu);
					thursdayViews.add(sb18_3_Thu);
					thursdayViews.add(sb18_4_Thu);
					thursdayViews.add(sb19_1_Thu);
					thursdayViews.add(sb19_2_Thu);
					thursdayViews.add(sb19_3_Thu);
					thursdayViews.add(sb19_4_Thu);
					thursdayViews.add(sb20_1_Thu);
					thursdayViews.add(sb20_2_Thu);
					thursdayViews.add(sb20_3_Thu);
					thursdayViews.add(sb20_4_Thu);
					thursdayViews.add(sb21_1_Thu);
					thursdayViews.add(sb21_2_Thu);
					thursdayViews.add(sb21_3_Thu);
					thursdayViews.add(sb21_4_Thu);
					thursdayViews.add(sb22_1_Thu);
					thursdayViews.add(sb22_2_Thu);
					thursdayViews.add(sb22_3_Thu);
					thursdayViews.add(sb22_4_Thu);
					thursdayViews.add(sb23_1_Thu);
					thursdayViews.add(sb23_2_Thu);
					thursdayViews.add(sb23_3_Thu);
					thursdayViews.add(sb23_4_Thu);
					// Thursday becomes dayViews index 3.
					dayViews.add(thursdayViews);
					// Friday lookups, in the same order; sb19_1_Fri, declared apart from the other
					// Friday fields, is looked up in its regular place among second number 1.
					sb0_1_Fri = wp11View.findViewById(R.id.sb0_1_Fri);
					sb1_1_Fri = wp11View.findViewById(R.id.sb1_1_Fri);
					sb2_1_Fri = wp11View.findViewById(R.id.sb2_1_Fri);
					sb3_1_Fri = wp11View.findViewById(R.id.sb3_1_Fri);
					sb4_1_Fri = wp11View.findViewById(R.id.sb4_1_Fri);
					sb5_1_Fri = wp11View.findViewById(R.id.sb5_1_Fri);
					sb6_1_Fri = wp11View.findViewById(R.id.sb6_1_Fri);
					sb7_1_Fri = wp11View.findViewById(R.id.sb7_1_Fri);
					sb8_1_Fri = wp11View.findViewById(R.id.sb8_1_Fri);
					sb9_1_Fri = wp11View.findViewById(R.id.sb9_1_Fri);
					sb10_1_Fri = wp11View.findViewById(R.id.sb10_1_Fri);
					sb11_1_Fri = wp11View.findViewById(R.id.sb11_1_Fri);
					sb12_1_Fri = wp11View.findViewById(R.id.sb12_1_Fri);
					sb13_1_Fri = wp11View.findViewById(R.id.sb13_1_Fri);
					sb14_1_Fri = wp11View.findViewById(R.id.sb14_1_Fri);
					sb15_1_Fri = wp11View.findViewById(R.id.sb15_1_Fri);
					sb16_1_Fri = wp11View.findViewById(R.id.sb16_1_Fri);
					sb17_1_Fri = wp11View.findViewById(R.id.sb17_1_Fri);
					sb18_1_Fri = wp11View.findViewById(R.id.sb18_1_Fri);
					sb19_1_Fri = wp11View.findViewById(R.id.sb19_1_Fri);
					sb20_1_Fri = wp11View.findViewById(R.id.sb20_1_Fri);
					sb21_1_Fri = wp11View.findViewById(R.id.sb21_1_Fri);
					sb22_1_Fri = wp11View.findViewById(R.id.sb22_1_Fri);
					sb23_1_Fri = wp11View.findViewById(R.id.sb23_1_Fri);
					sb0_2_Fri = wp11View.findViewById(R.id.sb0_2_Fri);
					sb1_2_Fri = wp11View.findViewById(R.id.sb1_2_Fri);
					sb2_2_Fri = wp11View.findViewById(R.id.sb2_2_Fri);
					sb3_2_Fri = wp11View.findViewById(R.id.sb3_2_Fri);
					sb4_2_Fri = wp11View.findViewById(R.id.sb4_2_Fri);
					sb5_2_Fri = wp11View.findViewById(R.id.sb5_2_Fri);
					sb6_2_Fri = wp11View.findViewById(R.id.sb6_2_Fri);
					sb7_2_Fri = wp11View.findViewById(R.id.sb7_2_Fri);
					sb8_2_Fri = wp11View.findViewById(R.id.sb8_2_Fri);
					sb9_2_Fri = wp11View.findViewById(R.id.sb9_2_Fri);
					sb10_2_Fri = wp11View.findViewById(R.id.sb10_2_Fri);
					sb11_2_Fri = wp11View.findViewById(R.id.sb11_2_Fri);
					sb12_2_Fri = wp11View.findViewById(R.id.sb12_2_Fri);
					sb13_2_Fri = wp11View.findViewById(R.id.sb13_2_Fri);
					sb14_2_Fri = wp11View.findViewById(R.id.sb14_2_Fri);
					sb15_2_Fri = wp11View.findViewById(R.id.sb15_2_Fri);
					sb16_2_Fri = wp11View.findViewById(R.id.sb16_2_Fri);
					sb17_2_Fri = wp11View.findViewById(R.id.sb17_2_Fri);
					sb18_2_Fri = wp11View.findViewById(R.id.sb18_2_Fri);
					sb19_2_Fri = wp11View.findViewById(R.id.sb19_2_Fri);
					sb20_2_Fri = wp11View.findViewById(R.id.sb20_2_Fri);
					sb21_2_Fri = wp11View.findViewById(R.id.sb21_2_Fri);
					sb22_2_Fri = wp11View.findViewById(R.id.sb22_2_Fri);
					sb23_2_Fri = wp11View.findViewById(R.id.sb23_2_Fri);
					sb0_3_Fri = wp11View.findViewById(R.id.sb0_3_Fri);
					sb1_3_Fri = wp11View.findViewById(R.id.sb1_3_Fri);
					sb2_3_Fri = wp11View.findViewById(R.id.sb2_3_Fri);
					sb3_3_Fri = wp11View.findViewById(R.id.sb3_3_Fri);
					sb4_3_Fri = wp11View.findViewById(R.id.sb4_3_Fri);
					sb5_3_Fri = wp11View.findViewById(R.id.sb5_3_Fri);
					sb6_3_Fri = wp11View.findViewById(R.id.sb6_3_Fri);
					sb7_3_Fri = wp11View.findViewById(R.id.sb7_3_Fri);
					sb8_3_Fri = wp11View.findViewById(R.id.sb8_3_Fri);
					sb9_3_Fri = wp11View.findViewById(R.id.sb9_3_Fri);
					sb10_3_Fri = wp11View.findViewById(R.id.sb10_3_Fri);
					sb11_3_Fri = wp11View.findViewById(R.id.sb11_3_Fri);
					sb12_3_Fri = wp11View.findViewById(R.id.sb12_3_Fri);
					sb13_3_Fri = wp11View.findViewById(R.id.sb13_3_Fri);
					sb14_3_Fri = wp11View.findViewById(R.id.sb14_3_Fri);
					sb15_3_Fri = wp11View.findViewById(R.id.sb15_3_Fri);
					sb16_3_Fri = wp11View.findViewById(R.id.sb16_3_Fri);
					sb17_3_Fri = wp11View.findViewById(R.id.sb17_3_Fri);
					sb18_3_Fri = wp11View.findViewById(R.id.sb18_3_Fri);
					sb19_3_Fri = wp11View.findViewById(R.id.sb19_3_Fri);
					sb20_3_Fri = wp11View.findViewById(R.id.sb20_3_Fri);
					sb21_3_Fri = wp11View.findViewById(R.id.sb21_3_Fri);
					sb22_3_Fri = wp11View.findViewById(R.id.sb22_3_Fri);
					sb23_3_Fri = wp11View.findViewById(R.id.sb23_3_Fri);
					sb0_4_Fri = wp11View.findViewById(R.id.sb0_4_Fri);
					sb1_4_Fri = wp11View.findViewById(R.id.sb1_4_Fri);
					sb2_4_Fri = wp11View.findViewById(R.id.sb2_4_Fri);
					sb3_4_Fri = wp11View.findViewById(R.id.sb3_4_Fri);
					sb4_4_Fri = wp11View.findViewById(R.id.sb4_4_Fri);
					sb5_4_Fri = wp11View.findViewById(R.id.sb5_4_Fri);
					sb6_4_Fri = wp11View.findViewById(R.id.sb6_4_Fri);
					sb7_4_Fri = wp11View.findViewById(R.id.sb7_4_Fri);
					sb8_4_Fri = wp11View.findViewById(R.id.sb8_4_Fri);
					sb9_4_Fri = wp11View.findViewById(R.id.sb9_4_Fri);
					sb10_4_Fri = wp11View.findViewById(R.id.sb10_4_Fri);
					sb11_4_Fri = wp11View.findViewById(R.id.sb11_4_Fri);
					sb12_4_Fri = wp11View.findViewById(R.id.sb12_4_Fri);
					sb13_4_Fri = wp11View.findViewById(R.id.sb13_4_Fri);
					sb14_4_Fri = wp11View.findViewById(R.id.sb14_4_Fri);
					sb15_4_Fri = wp11View.findViewById(R.id.sb15_4_Fri);
					sb16_4_Fri = wp11View.findViewById(R.id.sb16_4_Fri);
					sb17_4_Fri = wp11View.findViewById(R.id.sb17_4_Fri);
					sb18_4_Fri = wp11View.findViewById(R.id.sb18_4_Fri);
					sb19_4_Fri = wp11View.findViewById(R.id.sb19_4_Fri);
					sb20_4_Fri = wp11View.findViewById(R.id.sb20_4_Fri);
					sb21_4_Fri = wp11View.findViewById(R.id.sb21_4_Fri);
					sb22_4_Fri = wp11View.findViewById(R.id.sb22_4_Fri);
					sb23_4_Fri = wp11View.findViewById(R.id.sb23_4_Fri);
					// Same index rule; for example sb19_1_Fri lands at 19*4 + 0 = 76.
					fridayViews = new ArrayList<View>();
					fridayViews.add(sb0_1_Fri);
					fridayViews.add(sb0_2_Fri);
					fridayViews.add(sb0_3_Fri);
					fridayViews.add(sb0_4_Fri);
					fridayViews.add(sb1_1_Fri);
					fridayViews.add(sb1_2_Fri);
					fridayViews.add(sb1_3_Fri);
					fridayViews.add(sb1_4_Fri);
					fridayViews.add(sb2_1_Fri);
					fridayViews.add(sb2_2_Fri);
					fridayViews.add(sb2_3_Fri);
					fridayViews.add(sb2_4_Fri);
					fridayViews.add(sb3_1_Fri);
					fridayViews.add(sb3_2_Fri);
					fridayViews.add(sb3_3_Fri);
					fridayViews.add(sb3_4_Fri);
					fridayViews.add(sb4_1_Fri);
					fridayViews.add(sb4_2_Fri);
					fridayViews.add(sb4_3_Fri);
					fridayViews.add(sb4_4_Fri);
					fridayViews.add(sb5_1_Fri);
					fridayViews.add(sb5_2_Fri);
					fridayViews.add(sb5_3_Fri);
					fridayViews.add(sb5_4_Fri);
					fridayViews.add(sb6_1_Fri);
					fridayViews.add(sb6_2_Fri);
					fridayViews.add(sb6_3_Fri);
					fridayViews.add(sb6_4_Fri);
					fridayViews.add(sb7_1_Fri);
					fridayViews.add(sb7_2_Fri);
					fridayViews.add(sb7_3_Fri);
					fridayViews.add(sb7_4_Fri);
					fridayViews.add(sb8_1_Fri);
					fridayViews.add(sb8_2_Fri);
					fridayViews.add(sb8_3_Fri);
					fridayViews.add(sb8_4_Fri);
					fridayViews.add(sb9_1_Fri);
					fridayViews.add(sb9_2_Fri);
					fridayViews.add(sb9_3_Fri);
					fridayViews.add(sb9_4_Fri);
					fridayViews.add(sb10_1_Fri);
					fridayViews.add(sb10_2_Fri);
					fridayViews.add(sb10_3_Fri);
					fridayViews.add(sb10_4_Fri);
					fridayViews.add(sb11_1_Fri);
					fridayViews.add(sb11_2_Fri);
					fridayViews.add(sb11_3_Fri);
					fridayViews.add(sb11_4_Fri);
					fridayViews.add(sb12_1_Fri);
					fridayViews.add(sb12_2_Fri);
					fridayViews.add(sb12_3_Fri);
					fridayViews.add(sb12_4_Fri);
					fridayViews.add(sb13_1_Fri);
					fridayViews.add(sb13_2_Fri);
					fridayViews.add(sb13_3_Fri);
					fridayViews.add(sb13_4_Fri);
					fridayViews.add(sb14_1_Fri);
					fridayViews.add(sb14_2_Fri);
					fridayViews.add(sb14_3_Fri);
					fridayViews.add(sb14_4_Fri);
					fridayViews.add(sb15_1_Fri);
					fridayViews.add(sb15_2_Fri);
					fridayViews.add(sb15_3_Fri);
					fridayViews.add(sb15_4_Fri);
					fridayViews.add(sb16_1_Fri);
					fridayViews.add(sb16_2_Fri);
					fridayViews.add(sb16_3_Fri);
					fridayViews.add(sb16_4_Fri);
					fridayViews.add(sb17_1_Fri);
					fridayViews.add(sb17_2_Fri);
					fridayViews.add(sb17_3_Fri);
					fridayViews.add(sb17_4_Fri);
					fridayViews.add(sb18_1_Fri);
					fridayViews.add(sb18_2_Fri);
					fridayViews.add(sb18_3_Fri);
					fridayViews.add(sb18_4_Fri);
					fridayViews.add(sb19_1_Fri);
					fridayViews.add(sb19_2_Fri);
					fridayViews.add(sb19_3_Fri);
					fridayViews.add(sb19_4_Fri);
					fridayViews.add(sb20_1_Fri);
					fridayViews.add(sb20_2_Fri);
					fridayViews.add(sb20_3_Fri);
					fridayViews.add(sb20_4_Fri);
					fridayViews.add(sb21_1_Fri);
					fridayViews.add(sb21_2_Fri);
					fridayViews.add(sb21_3_Fri);
					fridayViews.add(sb21_4_Fri);
					fridayViews.add(sb22_1_Fri);
					fridayViews.add(sb22_2_Fri);
					fridayViews.add(sb22_3_Fri);
					fridayViews.add(sb22_4_Fri);
					fridayViews.add(sb23_1_Fri);
					fridayViews.add(sb23_2_Fri);
					fridayViews.add(sb23_3_Fri);
					fridayViews.add(sb23_4_Fri);
					// Friday becomes dayViews index 4.
					dayViews.add(fridayViews);
					// Saturday lookups, in the same order as the days before.
					sb0_1_Sat = wp11View.findViewById(R.id.sb0_1_Sat);
					sb1_1_Sat = wp11View.findViewById(R.id.sb1_1_Sat);
					sb2_1_Sat = wp11View.findViewById(R.id.sb2_1_Sat);
					sb3_1_Sat = wp11View.findViewById(R.id.sb3_1_Sat);
					sb4_1_Sat = wp11View.findViewById(R.id.sb4_1_Sat);
					sb5_1_Sat = wp11View.findViewById(R.id.sb5_1_Sat);
					sb6_1_Sat = wp11View.findViewById(R.id.sb6_1_Sat);
					sb7_1_Sat = wp11View.findViewById(R.id.sb7_1_Sat);
					sb8_1_Sat = wp11View.findViewById(R.id.sb8_1_Sat);
					sb9_1_Sat = wp11View.findViewById(R.id.sb9_1_Sat);
					sb10_1_Sat = wp11View.findViewById(R.id.sb10_1_Sat);
					sb11_1_Sat = wp11View.findViewById(R.id.sb11_1_Sat);
					sb12_1_Sat = wp11View.findViewById(R.id.sb12_1_Sat);
					sb13_1_Sat = wp11View.findViewById(R.id.sb13_1_Sat);
					sb14_1_Sat = wp11View.findViewById(R.id.sb14_1_Sat);
					sb15_1_Sat = wp11View.findViewById(R.id.sb15_1_Sat);
					sb16_1_Sat = wp11View.findViewById(R.id.sb16_1_Sat);
					sb17_1_Sat = wp11View.findViewById(R.id.sb17_1_Sat);
					sb18_1_Sat = wp11View.findViewById(R.id.sb18_1_Sat);
					sb19_1_Sat = wp11View.findViewById(R.id.sb19_1_Sat);
					sb20_1_Sat = wp11View.findViewById(R.id.sb20_1_Sat);
					sb21_1_Sat = wp11View.findViewById(R.id.sb21_1_Sat);
					sb22_1_Sat = wp11View.findViewById(R.id.sb22_1_Sat);
					sb23_1_Sat = wp11View.findViewById(R.id.sb23_1_Sat);
					sb0_2_Sat = wp11View.findViewById(R.id.sb0_2_Sat);
					sb1_2_Sat = wp11View.findViewById(R.id.sb1_2_Sat);
					sb2_2_Sat = wp11View.findViewById(R.id.sb2_2_Sat);
					sb3_2_Sat = wp11View.findViewById(R.id.sb3_2_Sat);
					sb4_2_Sat = wp11View.findViewById(R.id.sb4_2_Sat);
					sb5_2_Sat = wp11View.findViewById(R.id.sb5_2_Sat);
					sb6_2_Sat = wp11View.findViewById(R.id.sb6_2_Sat);
					sb7_2_Sat = wp11View.findViewById(R.id.sb7_2_Sat);
					sb8_2_Sat = wp11View.findViewById(R.id.sb8_2_Sat);
					sb9_2_Sat = wp11View.findViewById(R.id.sb9_2_Sat);
					sb10_2_Sat = wp11View.findViewById(R.id.sb10_2_Sat);
					sb11_2_Sat = wp11View.findViewById(R.id.sb11_2_Sat);
					sb12_2_Sat = wp11View.findViewById(R.id.sb12_2_Sat);
					sb13_2_Sat = wp11View.findViewById(R.id.sb13_2_Sat);
					sb14_2_Sat = wp11View.findViewById(R.id.sb14_2_Sat);
					sb15_2_Sat = wp11View.findViewById(R.id.sb15_2_Sat);
					sb16_2_Sat = wp11View.findViewById(R.id.sb16_2_Sat);
					sb17_2_Sat = wp11View.findViewById(R.id.sb17_2_Sat);
					sb18_2_Sat = wp11View.findViewById(R.id.sb18_2_Sat);
					sb19_2_Sat = wp11View.findViewById(R.id.sb19_2_Sat);
					sb20_2_Sat = wp11View.findViewById(R.id.sb20_2_Sat);
					sb21_2_Sat = wp11View.findViewById(R.id.sb21_2_Sat);
					sb22_2_Sat = wp11View.findViewById(R.id.sb22_2_Sat);
					sb23_2_Sat = wp11View.findViewById(R.id.sb23_2_Sat);
					sb0_3_Sat = wp11View.findViewById(R.id.sb0_3_Sat);
					sb1_3_Sat = wp11View.findViewById(R.id.sb1_3_Sat);
					sb2_3_Sat = wp11View.findViewById(R.id.sb2_3_Sat);
					sb3_3_Sat = wp11View.findViewById(R.id.sb3_3_Sat);
					sb4_3_Sat = wp11View.findViewById(R.id.sb4_3_Sat);
					sb5_3_Sat = wp11View.findViewById(R.id.sb5_3_Sat);
					sb6_3_Sat = wp11View.findViewById(R.id.sb6_3_Sat);
					sb7_3_Sat = wp11View.findViewById(R.id.sb7_3_Sat);
					sb8_3_Sat = wp11View.findViewById(R.id.sb8_3_Sat);
					sb9_3_Sat = wp11View.findViewById(R.id.sb9_3_Sat);
					sb10_3_Sat = wp11View.findViewById(R.id.sb10_3_Sat);
					sb11_3_Sat = wp11View.findViewById(R.id.sb11_3_Sat);
					sb12_3_Sat = wp11View.findViewById(R.id.sb12_3_Sat);
					sb13_3_Sat = wp11View.findViewById(R.id.sb13_3_Sat);
					sb14_3_Sat = wp11View.findViewById(R.id.sb14_3_Sat);
					sb15_3_Sat = wp11View.findViewById(R.id.sb15_3_Sat);
					sb16_3_Sat = wp11View.findViewById(R.id.sb16_3_Sat);
					sb17_3_Sat = wp11View.findViewById(R.id.sb17_3_Sat);
					sb18_3_Sat = wp11View.findViewById(R.id.sb18_3_Sat);
					sb19_3_Sat = wp11View.findViewById(R.id.sb19_3_Sat);
					sb20_3_Sat = wp11View.findViewById(R.id.sb20_3_Sat);
					sb21_3_Sat = wp11View.findViewById(R.id.sb21_3_Sat);
					sb22_3_Sat = wp11View.findViewById(R.id.sb22_3_Sat);
					sb23_3_Sat = wp11View.findViewById(R.id.sb23_3_Sat);
					sb0_4_Sat = wp11View.findViewById(R.id.sb0_4_Sat);
					sb1_4_Sat = wp11View.findViewById(R.id.sb1_4_Sat);
					sb2_4_Sat = wp11View.findViewById(R.id.sb2_4_Sat);
					sb3_4_Sat = wp11View.findViewById(R.id.sb3_4_Sat);
					sb4_4_Sat = wp11View.findViewById(R.id.sb4_4_Sat);
					sb5_4_Sat = wp11View.findViewById(R.id.sb5_4_Sat);
					sb6_4_Sat = wp11View.findViewById(R.id.sb6_4_Sat);
					sb7_4_Sat = wp11View.findViewById(R.id.sb7_4_Sat);
					sb8_4_Sat = wp11View.findViewById(R.id.sb8_4_Sat);
					sb9_4_Sat = wp11View.findViewById(R.id.sb9_4_Sat);
					sb10_4_Sat = wp11View.findViewById(R.id.sb10_4_Sat);
					sb11_4_Sat = wp11View.findViewById(R.id.sb11_4_Sat);
					sb12_4_Sat = wp11View.findViewById(R.id.sb12_4_Sat);
					sb13_4_Sat = wp11View.findViewById(R.id.sb13_4_Sat);
					sb14_4_Sat = wp11View.findViewById(R.id.sb14_4_Sat);
					sb15_4_Sat = wp11View.findViewById(R.id.sb15_4_Sat);
					sb16_4_Sat = wp11View.findViewById(R.id.sb16_4_Sat);
					sb17_4_Sat = wp11View.findViewById(R.id.sb17_4_Sat);
					sb18_4_Sat = wp11View.findViewById(R.id.sb18_4_Sat);
					sb19_4_Sat = wp11View.findViewById(R.id.sb19_4_Sat);
					sb20_4_Sat = wp11View.findViewById(R.id.sb20_4_Sat);
					sb21_4_Sat = wp11View.findViewById(R.id.sb21_4_Sat);
					sb22_4_Sat = wp11View.findViewById(R.id.sb22_4_Sat);
					sb23_4_Sat = wp11View.findViewById(R.id.sb23_4_Sat);
					// Same index rule; for example sb9_4_Sat lands at 9*4 + 3 = 39.
					saturdayViews = new ArrayList<View>();
					saturdayViews.add(sb0_1_Sat);
					saturdayViews.add(sb0_2_Sat);
					saturdayViews.add(sb0_3_Sat);
					saturdayViews.add(sb0_4_Sat);
					saturdayViews.add(sb1_1_Sat);
					saturdayViews.add(sb1_2_Sat);
					saturdayViews.add(sb1_3_Sat);
					saturdayViews.add(sb1_4_Sat);
					saturdayViews.add(sb2_1_Sat);
					saturdayViews.add(sb2_2_Sat);
					saturdayViews.add(sb2_3_Sat);
					saturdayViews.add(sb2_4_Sat);
					saturdayViews.add(sb3_1_Sat);
					saturdayViews.add(sb3_2_Sat);
					saturdayViews.add(sb3_3_Sat);
					saturdayViews.add(sb3_4_Sat);
					saturdayViews.add(sb4_1_Sat);
					saturdayViews.add(sb4_2_Sat);
					saturdayViews.add(sb4_3_Sat);
					saturdayViews.add(sb4_4_Sat);
					saturdayViews.add(sb5_1_Sat);
					saturdayViews.add(sb5_2_Sat);
					saturdayViews.add(sb5_3_Sat);
					saturdayViews.add(sb5_4_Sat);
					saturdayViews.add(sb6_1_Sat);
					saturdayViews.add(sb6_2_Sat);
					saturdayViews.add(sb6_3_Sat);
					saturdayViews.add(sb6_4_Sat);
					saturdayViews.add(sb7_1_Sat);
					saturdayViews.add(sb7_2_Sat);
					saturdayViews.add(sb7_3_Sat);
					saturdayViews.add(sb7_4_Sat);
					saturdayViews.add(sb8_1_Sat);
					saturdayViews.add(sb8_2_Sat);
					saturdayViews.add(sb8_3_Sat);
					saturdayViews.add(sb8_4_Sat);
					saturdayViews.add(sb9_1_Sat);
					saturdayViews.add(sb9_2_Sat);
					saturdayViews.add(sb9_3_Sat);
					saturdayViews.add(sb9_4_Sat);
					saturdayViews.add(sb10_1_Sat);
					saturdayViews.add(sb10_2_Sat);
					saturdayViews.add(sb10_3_Sat);
					saturdayViews.add(sb10_4_Sat);
					saturdayViews.add(sb11_1_Sat);
					saturdayViews.add(sb11_2_Sat);
					saturdayViews.add(sb11_3_Sat);
					saturdayViews.add(sb11_4_Sat);
					saturdayViews.add(sb12_1_Sat);
					saturdayViews.add(sb12_2_Sat);
					saturdayViews.add(sb12_3_Sat);
					saturdayViews.add(sb12_4_Sat);
					saturdayViews.add(sb13_1_Sat);
					saturdayViews.add(sb13_2_Sat);
					saturdayViews.add(sb13_3_Sat);
					saturdayViews.add(sb13_4_Sat);
					saturdayViews.add(sb14_1_Sat);
					saturdayViews.add(sb14_2_Sat);
					saturdayViews.add(sb14_3_Sat);
					saturdayViews.add(sb14_4_Sat);
					saturdayViews.add(sb15_1_Sat);
					saturdayViews.add(sb15_2_Sat);
					saturdayViews.add(sb15_3_Sat);
					saturdayViews.add(sb15_4_Sat);
					saturdayViews.add(sb16_1_Sat);
					saturdayViews.add(sb16_2_Sat);
					saturdayViews.add(sb16_3_Sat);
					saturdayViews.add(sb16_4_Sat);
					saturdayViews.add(sb17_1_Sat);
					saturdayViews.add(sb17_2_Sat);
					saturdayViews.add(sb17_3_Sat);
					saturdayViews.add(sb17_4_Sat);
					saturdayViews.add(sb18_1_Sat);
					saturdayViews.add(sb18_2_Sat);
					saturdayViews.add(sb18_3_Sat);
					saturdayViews.add(sb18_4_Sat);
					saturdayViews.add(sb19_1_Sat);
					saturdayViews.add(sb19_2_Sat);
					saturdayViews.add(sb19_3_Sat);
					saturdayViews.add(sb19_4_Sat);
					saturdayViews.add(sb20_1_Sat);
					saturdayViews.add(sb20_2_Sat);
					saturdayViews.add(sb20_3_Sat);
					saturdayViews.add(sb20_4_Sat);
					saturdayViews.add(sb21_1_Sat);
					saturdayViews.add(sb21_2_Sat);
					saturdayViews.add(sb21_3_Sat);
					saturdayViews.add(sb21_4_Sat);
					saturdayViews.add(sb22_1_Sat);
					saturdayViews.add(sb22_2_Sat);
					saturdayViews.add(sb22_3_Sat);
					saturdayViews.add(sb22_4_Sat);
					saturdayViews.add(sb23_1_Sat);
					saturdayViews.add(sb23_2_Sat);
					saturdayViews.add(sb23_3_Sat);
					saturdayViews.add(sb23_4_Sat);
					// Saturday becomes dayViews index 5.
					dayViews.add(saturdayViews);
					// Sunday lookups, in the same order as the days before.
					sb0_1_Sun = wp11View.findViewById(R.id.sb0_1_Sun);
					sb1_1_Sun = wp11View.findViewById(R.id.sb1_1_Sun);
					sb2_1_Sun = wp11View.findViewById(R.id.sb2_1_Sun);
					sb3_1_Sun = wp11View.findViewById(R.id.sb3_1_Sun);
					sb4_1_Sun = wp11View.findViewById(R.id.sb4_1_Sun);
					sb5_1_Sun = wp11View.findViewById(R.id.sb5_1_Sun);
					sb6_1_Sun = wp11View.findViewById(R.id.sb6_1_Sun);
					sb7_1_Sun = wp11View.findViewById(R.id.sb7_1_Sun);
					sb8_1_Sun = wp11View.findViewById(R.id.sb8_1_Sun);
					sb9_1_Sun = wp11View.findViewById(R.id.sb9_1_Sun);
					sb10_1_Sun = wp11View.findViewById(R.id.sb10_1_Sun);
					sb11_1_Sun = wp11View.findViewById(R.id.sb11_1_Sun);
					sb12_1_Sun = wp11View.findViewById(R.id.sb12_1_Sun);
					sb13_1_Sun = wp11View.findViewById(R.id.sb13_1_Sun);
					sb14_1_Sun = wp11View.findViewById(R.id.sb14_1_Sun);
					sb15_1_Sun = wp11View.findViewById(R.id.sb15_1_Sun);
					sb16_1_Sun = wp11View.findViewById(R.id.sb16_1_Sun);
					sb17_1_Sun = wp11View.findViewById(R.id.sb17_1_Sun);
					sb18_1_Sun = wp11View.findViewById(R.id.sb18_1_Sun);
					sb19_1_Sun = wp11View.findViewById(R.id.sb19_1_Sun);
					sb20_1_Sun = wp11View.findViewById(R.id.sb20_1_Sun);
					sb21_1_Sun = wp11View.findViewById(R.id.sb21_1_Sun);
					sb22_1_Sun = wp11View.findViewById(R.id.sb22_1_Sun);
					sb23_1_Sun = wp11View.findViewById(R.id.sb23_1_Sun);
					sb0_2_Sun = wp11View.findViewById(R.id.sb0_2_Sun);
					sb1_2_Sun = wp11View.findViewById(R.id.sb1_2_Sun);
					sb2_2_Sun = wp11View.findViewById(R.id.sb2_2_Sun);
					sb3_2_Sun = wp11View.findViewById(R.id.sb3_2_Sun);
					sb4_2_Sun = wp11View.findViewById(R.id.sb4_2_Sun);
					sb5_2_Sun = wp11View.findViewById(R.id.sb5_2_Sun);
					sb6_2_Sun = wp11View.findViewById(R.id.sb6_2_Sun);
					sb7_2_Sun = wp11View.findViewById(R.id.sb7_2_Sun);
					sb8_2_Sun = wp11View.findViewById(R.id.sb8_2_Sun);
					sb9_2_Sun = wp11View.findViewById(R.id.sb9_2_Sun);
					sb10_2_Sun = wp11View.findViewById(R.id.sb10_2_Sun);
					sb11_2_Sun = wp11View.findViewById(R.id.sb11_2_Sun);
					sb12_2_Sun = wp11View.findViewById(R.id.sb12_2_Sun);
					sb13_2_Sun = wp11View.findViewById(R.id.sb13_2_Sun);
					sb14_2_Sun = wp11View.findViewById(R.id.sb14_2_Sun);
					sb15_2_Sun = wp11View.findViewById(R.id.sb15_2_Sun);
					sb16_2_Sun = wp11View.findViewById(R.id.sb16_2_Sun);
					sb17_2_Sun = wp11View.findViewById(R.id.sb17_2_Sun);
					sb18_2_Sun = wp11View.findViewById(R.id.sb18_2_Sun);
					sb19_2_Sun = wp11View.findViewById(R.id.sb19_2_Sun);
					sb20_2_Sun = wp11View.findViewById(R.id.sb20_2_Sun);
					sb21_2_Sun = wp11View.findViewById(R.id.sb21_2_Sun);
					sb22_2_Sun = wp11View.findViewById(R.id.sb22_2_Sun);
					sb23_2_Sun = wp11View.findViewById(R.id.sb23_2_Sun);
					sb0_3_Sun = wp11View.findViewById(R.id.sb0_3_Sun);
					sb1_3_Sun = wp11View.findViewById(R.id.sb1_3_Sun);
					sb2_3_Sun = wp11View.findViewById(R.id.sb2_3_Sun);
					sb3_3_Sun = wp11View.findViewById(R.id.sb3_3_Sun);
					sb4_3_Sun = wp11View.findViewById(R.id.sb4_3_Sun);
					sb5_3_Sun = wp11View.findViewById(R.id.sb5_3_Sun);
					sb6_3_Sun = wp11View.findViewById(R.id.sb6_3_Sun);
					sb7_3_Sun = wp11View.findViewById(R.id.sb7_3_Sun);
					sb8_3_Sun = wp11View.findViewById(R.id.sb8_3_Sun);
					sb9_3_Sun = wp11View.findViewById(R.id.sb9_3_Sun);
					sb10_3_Sun = wp11View.findViewById(R.id.sb10_3_Sun);
					sb11_3_Sun = wp11View.findViewById(R.id.sb11_3_Sun);
					sb12_3_Sun = wp11View.findViewById(R.id.sb12_3_Sun);
					sb13_3_Sun = wp11View.findViewById(R.id.sb13_3_Sun);
					sb14_3_Sun = wp11View.findViewById(R.id.sb14_3_Sun);
					sb15_3_Sun = wp11View.findViewById(R.id.sb15_3_Sun);
					sb16_3_Sun = wp11View.findViewById(R.id.sb16_3_Sun);
					sb17_3_Sun = wp11View.findViewById(R.id.sb17_3_Sun);
					sb18_3_Sun = wp11View.findViewById(R.id.sb18_3_Sun);
					sb19_3_Sun = wp11View.findViewById(R.id.sb19_3_Sun);
					sb20_3_Sun = wp11View.findViewById(R.id.sb20_3_Sun);
					sb21_3_Sun = wp11View.findViewById(R.id.sb21_3_Sun);
					sb22_3_Sun = wp11View.findViewById(R.id.sb22_3_Sun);
					sb23_3_Sun = wp11View.findViewById(R.id.sb23_3_Sun);
					sb0_4_Sun = wp11View.findViewById(R.id.sb0_4_Sun);
					sb1_4_Sun = wp11View.findViewById(R.id.sb1_4_Sun);
					sb2_4_Sun = wp11View.findViewById(R.id.sb2_4_Sun);
					sb3_4_Sun = wp11View.findViewById(R.id.sb3_4_Sun);
					sb4_4_Sun = wp11View.findViewById(R.id.sb4_4_Sun);
					sb5_4_Sun = wp11View.findViewById(R.id.sb5_4_Sun);
					sb6_4_Sun = wp11View.findViewById(R.id.sb6_4_Sun);
					sb7_4_Sun = wp11View.findViewById(R.id.sb7_4_Sun);
					sb8_4_Sun = wp11View.findViewById(R.id.sb8_4_Sun);
					sb9_4_Sun = wp11View.findViewById(R.id.sb9_4_Sun);
					sb10_4_Sun = wp11View.findViewById(R.id.sb10_4_Sun);
					sb11_4_Sun = wp11View.findViewById(R.id.sb11_4_Sun);
					sb12_4_Sun = wp11View.findViewById(R.id.sb12_4_Sun);
					sb13_4_Sun = wp11View.findViewById(R.id.sb13_4_Sun);
					sb14_4_Sun = wp11View.findViewById(R.id.sb14_4_Sun);
					sb15_4_Sun = wp11View.findViewById(R.id.sb15_4_Sun);
					sb16_4_Sun = wp11View.findViewById(R.id.sb16_4_Sun);
					sb17_4_Sun = wp11View.findViewById(R.id.sb17_4_Sun);
					sb18_4_Sun = wp11View.findViewById(R.id.sb18_4_Sun);
					sb19_4_Sun = wp11View.findViewById(R.id.sb19_4_Sun);
					sb20_4_Sun = wp11View.findViewById(R.id.sb20_4_Sun);
					sb21_4_Sun = wp11View.findViewById(R.id.sb21_4_Sun);
					sb22_4_Sun = wp11View.findViewById(R.id.sb22_4_Sun);
					sb23_4_Sun = wp11View.findViewById(R.id.sb23_4_Sun);
					// Same index rule; for example sb21_2_Sun lands at 21*4 + 1 = 85.
					sundayViews = new ArrayList<View>();
					sundayViews.add(sb0_1_Sun);
					sundayViews.add(sb0_2_Sun);
					sundayViews.add(sb0_3_Sun);
					sundayViews.add(sb0_4_Sun);
					sundayViews.add(sb1_1_Sun);
					sundayViews.add(sb1_2_Sun);
					sundayViews.add(sb1_3_Sun);
					sundayViews.add(sb1_4_Sun);
					sundayViews.add(sb2_1_Sun);
					sundayViews.add(sb2_2_Sun);
					sundayViews.add(sb2_3_Sun);
					sundayViews.add(sb2_4_Sun);
					sundayViews.add(sb3_1_Sun);
					sundayViews.add(sb3_2_Sun);
					sundayViews.add(sb3_3_Sun);
					sundayViews.add(sb3_4_Sun);
					sundayViews.add(sb4_1_Sun);
					sundayViews.add(sb4_2_Sun);
					sundayViews.add(sb4_3_Sun);
					sundayViews.add(sb4_4_Sun);
					sundayViews.add(sb5_1_Sun);
					sundayViews.add(sb5_2_Sun);
					sundayViews.add(sb5_3_Sun);
					sundayViews.add(sb5_4_Sun);
					sundayViews.add(sb6_1_Sun);
					sundayViews.add(sb6_2_Sun);
					sundayViews.add(sb6_3_Sun);
					sundayViews.add(sb6_4_Sun);
					sundayViews.add(sb7_1_Sun);
					sundayViews.add(sb7_2_Sun);
					sundayViews.add(sb7_3_Sun);
					sundayViews.add(sb7_4_Sun);
					sundayViews.add(sb8_1_Sun);
					sundayViews.add(sb8_2_Sun);
					sundayViews.add(sb8_3_Sun);
					sundayViews.add(sb8_4_Sun);
					sundayViews.add(sb9_1_Sun);
					sundayViews.add(sb9_2_Sun);
					sundayViews.add(sb9_3_Sun);
					sundayViews.add(sb9_4_Sun);
					sundayViews.add(sb10_1_Sun);
					sundayViews.add(sb10_2_Sun);
					sundayViews.add(sb10_3_Sun);
					sundayViews.add(sb10_4_Sun);
					sundayViews.add(sb11_1_Sun);
					sundayViews.add(sb11_2_Sun);
					sundayViews.add(sb11_3_Sun);
					sundayViews.add(sb11_4_Sun);
					sundayViews.add(sb12_1_Sun);
					sundayViews.add(sb12_2_Sun);
					sundayViews.add(sb12_3_Sun);
					sundayViews.add(sb12_4_Sun);
					sundayViews.add(sb13_1_Sun);
					sundayViews.add(sb13_2_Sun);
					sundayViews.add(sb13_3_Sun);
					sundayViews.add(sb13_4_Sun);
					sundayViews.add(sb14_1_Sun);
					sundayViews.add(sb14_2_Sun);
					sundayViews.add(sb14_3_Sun);
					sundayViews.add(sb14_4_Sun);
					sundayViews.add(sb15_1_Sun);
					sundayViews.add(sb15_2_Sun);
					sundayViews.add(sb15_3_Sun);
					sundayViews.add(sb15_4_Sun);
					sundayViews.add(sb16_1_Sun);
					sundayViews.add(sb16_2_Sun);
					sundayViews.add(sb16_3_Sun);
					sundayViews.add(sb16_4_Sun);
					sundayViews.add(sb17_1_Sun);
					sundayViews.add(sb17_2_Sun);
					sundayViews.add(sb17_3_Sun);
					sundayViews.add(sb17_4_Sun);
					sundayViews.add(sb18_1_Sun);
					sundayViews.add(sb18_2_Sun);
					sundayViews.add(sb18_3_Sun);
					sundayViews.add(sb18_4_Sun);
					sundayViews.add(sb19_1_Sun);
					sundayViews.add(sb19_2_Sun);
					sundayViews.add(sb19_3_Sun);
					sundayViews.add(sb19_4_Sun);
					sundayViews.add(sb20_1_Sun);
					sundayViews.add(sb20_2_Sun);
					sundayViews.add(sb20_3_Sun);
					sundayViews.add(sb20_4_Sun);
					sundayViews.add(sb21_1_Sun);
					sundayViews.add(sb21_2_Sun);
					sundayViews.add(sb21_3_Sun);
					sundayViews.add(sb21_4_Sun);
					sundayViews.add(sb22_1_Sun);
					sundayViews.add(sb22_2_Sun);
					sundayViews.add(sb22_3_Sun);
					sundayViews.add(sb22_4_Sun);
					sundayViews.add(sb23_1_Sun);
					sundayViews.add(sb23_2_Sun);
					sundayViews.add(sb23_3_Sun);
					sundayViews.add(sb23_4_Sun);
					// Sunday becomes dayViews index 6; after this add the list holds seven lists
					// of 96 cells.
					dayViews.add(sundayViews);
					
					// Created on the worker thread only after all seven days are collected; its
					// constructor obtains a LayoutInflater from context. When this line is not
					// reached, weekProgramAdapter keeps its previous value, null on the first
					// load.
					weekProgramAdapter = new WeekProgramAdapter(context);

				} catch (Exception ex) {
					// Exceptions from the read or the lookups are caught here and logged only when
					// Debug.DEBUG is set, with a fixed text when getMessage() returns null; the
					// task still goes on to onPostExecute with whatever fields were set.
					if (Debug.DEBUG) {
						Log.e("UVC", ex.getMessage() == null ? "Exception in GetWeekProgramTask (null)" :
                                ex.getMessage());
					}
				}
			}
			// The Void result carries nothing; onPostExecute works from the task's and activity's
			// fields.
			return null;
		}
		
        /**
         * Runs on the UI thread after doInBackground unless the task was cancelled. It attaches
         * the adapter, passes wp11 and dayViews to WeekProgramHelper for the footer, then closes
         * the dialog.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The rows appear only now; with a null adapter the list keeps showing just the
            // footer.
            list.setAdapter(weekProgramAdapter);
            WeekProgramHelper wph = new WeekProgramHelper(context);
            // Receives the footer cell lists collected in doInBackground; after a failed read wp11
            // is null and dayViews may hold fewer than seven lists.
            wph.setUpP11(wp11, dayViews);
            // Dismissed last, so the dialog stays up while the adapter is attached and the footer
            // painted.
            mProgressDialog.dismiss();
        }

		/**
		 * Called instead of onPostExecute after a cancel; it only delegates to super, so this task
		 * instance leaves the adapter and the footer unset.
		 */
		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}
    }

    /**
     * Per-row cache attached with setTag in getView, so a recycled row view gives back its name
     * text and radio button without new lookups.
     */
    public static class ViewHolder {
        RadioButton radioButton;
        TextView weekProgramName;
    }

    /**
     * Adapter for the rows at positions 0 to size-1. getView binds the name, checks the radio when
     * the position equals the stored number, installs a click listener that records the choice,
     * and paints the row's two cell grids through WeekProgramHelper.setUpPx.
     */
    public class WeekProgramAdapter extends BaseAdapter {
        /**
         * Obtained from the constructor's context; getView uses it to inflate
         * R.layout.week_program for rows that have no recycled view.
         */
        private LayoutInflater mInflater;
        /**
         * The context given to the constructor, the activity here; used for PreferenceHelper and
         * WeekProgramHelper.
         */
        private Context context;
        /**
         * The 96 cells without a suffix of the row most recently bound; getView replaces the list
         * on every call before setUpPx reads it.
         */
        ArrayList<View> dayViews;
        /**
         * The 96 cells with the _W suffix, same ordering and lifetime as dayViews.
         */
        ArrayList<View> weekendViews;
        
        /**
         * Scratch fields: getView points them at the cells of the row being bound and then copies
         * them into dayViews, so between calls they refer to the last row bound.
         */
        View sb0_1;
        View sb1_1;
        View sb2_1;
        View sb3_1;
        View sb4_1;
        View sb5_1;
        View sb6_1;
        View sb7_1;
        View sb8_1;
        View sb9_1;
        View sb10_1;
        View sb11_1;
        View sb12_1;
        View sb13_1;
        View sb14_1;
        View sb15_1;
        View sb16_1;
        View sb17_1;
        View sb18_1;
        View sb19_1;
        View sb20_1;
        View sb21_1;
        View sb22_1;
        View sb23_1;
        View sb0_2;
        View sb1_2;
        View sb2_2;
        View sb3_2;
        View sb4_2;
        View sb5_2;
        View sb6_2;
        View sb7_2;
        View sb8_2;
        View sb9_2;
        View sb10_2;
        View sb11_2;
        View sb12_2;
        View sb13_2;
        View sb14_2;
        View sb15_2;
        View sb16_2;
        View sb17_2;
        View sb18_2;
        View sb19_2;
        View sb20_2;
        View sb21_2;
        View sb22_2;
        View sb23_2;
        View sb0_3;
        View sb1_3;
        View sb2_3;
        View sb3_3;
        View sb4_3;
        View sb5_3;
        View sb6_3;
        View sb7_3;
        View sb8_3;
        View sb9_3;
        View sb10_3;
        View sb11_3;
        View sb12_3;
        View sb13_3;
        View sb14_3;
        View sb15_3;
        View sb16_3;
        View sb17_3;
        View sb18_3;
        View sb19_3;
        View sb20_3;
        View sb21_3;
        View sb22_3;
        View sb23_3;
        View sb0_4;
        View sb1_4;
        View sb2_4;
        View sb3_4;
        View sb4_4;
        View sb5_4;
        View sb6_4;
        View sb7_4;
        View sb8_4;
        View sb9_4;
        View sb10_4;
        View sb11_4;
        View sb12_4;
        View sb13_4;
        View sb14_4;
        View sb15_4;
        View sb16_4;
        View sb17_4;
        View sb18_4;
        View sb19_4;
        View sb20_4;
        View sb21_4;
        View sb22_4;
        View sb23_4;
        
        /**
         * Scratch fields for the _W cells, filled and copied into weekendViews the same way.
         */
        View sb0_1_W;
        View sb1_1_W;
        View sb2_1_W;
        View sb3_1_W;
        View sb4_1_W;
        View sb5_1_W;
        View sb6_1_W;
        View sb7_1_W;
        View sb8_1_W;
        View sb9_1_W;
        View sb10_1_W;
        View sb11_1_W;
        View sb12_1_W;
        View sb13_1_W;
        View sb14_1_W;
        View sb15_1_W;
        View sb16_1_W;
        View sb17_1_W;
        View sb18_1_W;
        View sb19_1_W;
        View sb20_1_W;
        View sb21_1_W;
        View sb22_1_W;
        View sb23_1_W;
        View sb0_2_W;
        View sb1_2_W;
        View sb2_2_W;
        View sb3_2_W;
        View sb4_2_W;
        View sb5_2_W;
        View sb6_2_W;
        View sb7_2_W;
        View sb8_2_W;
        View sb9_2_W;
        View sb10_2_W;
        View sb11_2_W;
        View sb12_2_W;
        View sb13_2_W;
        View sb14_2_W;
        View sb15_2_W;
        View sb16_2_W;
        View sb17_2_W;
        View sb18_2_W;
        View sb19_2_W;
        View sb20_2_W;
        View sb21_2_W;
        View sb22_2_W;
        View sb23_2_W;
        View sb0_3_W;
        View sb1_3_W;
        View sb2_3_W;
        View sb3_3_W;
        View sb4_3_W;
        View sb5_3_W;
        View sb6_3_W;
        View sb7_3_W;
        View sb8_3_W;
        View sb9_3_W;
        View sb10_3_W;
        View sb11_3_W;
        View sb12_3_W;
        View sb13_3_W;
        View sb14_3_W;
        View sb15_3_W;
        View sb16_3_W;
        View sb17_3_W;
        View sb18_3_W;
        View sb19_3_W;
        View sb20_3_W;
        View sb21_3_W;
        View sb22_3_W;
        View sb23_3_W;
        View sb0_4_W;
        View sb1_4_W;
        View sb2_4_W;
        View sb3_4_W;
        View sb4_4_W;
        View sb5_4_W;
        View sb6_4_W;
        View sb7_4_W;
        View sb8_4_W;
        View sb9_4_W;
        View sb10_4_W;
        View sb11_4_W;
        View sb12_4_W;
        View sb13_4_W;
        View sb14_4_W;
        View sb15_4_W;
        View sb16_4_W;
        View sb17_4_W;
        View sb18_4_W;
        View sb19_4_W;
        View sb20_4_W;
        View sb21_4_W;
        View sb22_4_W;
        View sb23_4_W;

        /**
         * Both lists start empty; getView replaces them before setUpPx uses them.
         */
        public WeekProgramAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
            dayViews = new ArrayList<View>();
            weekendViews = new ArrayList<View>();
        }

        @Override
        public int getCount() {
            // Returns size, 10 by default; the footer is counted by the ListView, not by this
            // adapter.
            return size;
        }

        @Override
        public Object getItem(int position) {
            // The row's name from the resource array, the same string getView displays.
            return weekPrograms[position];
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new view gets a fresh ViewHolder stored with setTag; a recycled view returns its
            // holder from getTag.
            if (convertView == null) {
                // getCount yields positions 0 to 9, all below 10, so every new view is inflated
                // from R.layout.week_program.
                if (position < 10) {
                    convertView = mInflater.inflate(R.layout.week_program, null);
                }
                holder = new ViewHolder();
                holder.weekProgramName = (TextView) convertView.findViewById(R.id.weekProgramName);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // For the positions this adapter produces the test holds, so the cell lookups run on
            // every bind, new or recycled, and the lists describe the view returned by this call.
            if (position != 10) {
                // Cells with second number 1, first numbers 0 to 23, inside this row's view.
                sb0_1 = convertView.findViewById(R.id.sb0_1);
                sb1_1 = convertView.findViewById(R.id.sb1_1);
                sb2_1 = convertView.findViewById(R.id.sb2_1);
                sb3_1 = convertView.findViewById(R.id.sb3_1);
                sb4_1 = convertView.findViewById(R.id.sb4_1);
                sb5_1 = convertView.findViewById(R.id.sb5_1);
                sb6_1 = convertView.findViewById(R.id.sb6_1);
                sb7_1 = convertView.findViewById(R.id.sb7_1);
                sb8_1 = convertView.findViewById(R.id.sb8_1);
                sb9_1 = convertView.findViewById(R.id.sb9_1);
                sb10_1 = convertView.findViewById(R.id.sb10_1);
                sb11_1 = convertView.findViewById(R.id.sb11_1);
                sb12_1 = convertView.findViewById(R.id.sb12_1);
                sb13_1 = convertView.findViewById(R.id.sb13_1);
                sb14_1 = convertView.findViewById(R.id.sb14_1);
                sb15_1 = convertView.findViewById(R.id.sb15_1);
                sb16_1 = convertView.findViewById(R.id.sb16_1);
                sb17_1 = convertView.findViewById(R.id.sb17_1);
                sb18_1 = convertView.findViewById(R.id.sb18_1);
                sb19_1 = convertView.findViewById(R.id.sb19_1);
                sb20_1 = convertView.findViewById(R.id.sb20_1);
                sb21_1 = convertView.findViewById(R.id.sb21_1);
                sb22_1 = convertView.findViewById(R.id.sb22_1);
                sb23_1 = convertView.findViewById(R.id.sb23_1);

                // Cells with second number 2, first numbers 0 to 23.
                sb0_2 = convertView.findViewById(R.id.sb0_2);
                sb1_2 = convertView.findViewById(R.id.sb1_2);
                sb2_2 = convertView.findViewById(R.id.sb2_2);
                sb3_2 = convertView.findViewById(R.id.sb3_2);
                sb4_2 = convertView.findViewById(R.id.sb4_2);
                sb5_2 = convertView.findViewById(R.id.sb5_2);
                sb6_2 = convertView.findViewById(R.id.sb6_2);
                sb7_2 = convertView.findViewById(R.id.sb7_2);
                sb8_2 = convertView.findViewById(R.id.sb8_2);
                sb9_2 = convertView.findViewById(R.id.sb9_2);
                sb10_2 = convertView.findViewById(R.id.sb10_2);
                sb11_2 = convertView.findViewById(R.id.sb11_2);
                sb12_2 = convertView.findViewById(R.id.sb12_2);
                sb13_2 = convertView.findViewById(R.id.sb13_2);
                sb14_2 = convertView.findViewById(R.id.sb14_2);
                sb15_2 = convertView.findViewById(R.id.sb15_2);
                sb16_2 = convertView.findViewById(R.id.sb16_2);
                sb17_2 = convertView.findViewById(R.id.sb17_2);
                sb18_2 = convertView.findViewById(R.id.sb18_2);
                sb19_2 = convertView.findViewById(R.id.sb19_2);
                sb20_2 = convertView.findViewById(R.id.sb20_2);
                sb21_2 = convertView.findViewById(R.id.sb21_2);
                sb22_2 = convertView.findViewById(R.id.sb22_2);
                sb23_2 = convertView.findViewById(R.id.sb23_2);

                // Cells with second number 3, first numbers 0 to 23.
                sb0_3 = convertView.findViewById(R.id.sb0_3);
                sb1_3 = convertView.findViewById(R.id.sb1_3);
                sb2_3 = convertView.findViewById(R.id.sb2_3);
                sb3_3 = convertView.findViewById(R.id.sb3_3);
                sb4_3 = convertView.findViewById(R.id.sb4_3);
                sb5_3 = convertView.findViewById(R.id.sb5_3);
                sb6_3 = convertView.findViewById(R.id.sb6_3);
                sb7_3 = convertView.findViewById(R.id.sb7_3);
                sb8_3 = convertView.findViewById(R.id.sb8_3);
                sb9_3 = convertView.findViewById(R.id.sb9_3);
                sb10_3 = convertView.findViewById(R.id.sb10_3);
                sb11_3 = convertView.findViewById(R.id.sb11_3);
                sb12_3 = convertView.findViewById(R.id.sb12_3);
                sb13_3 = convertView.findViewById(R.id.sb13_3);
                sb14_3 = convertView.findViewById(R.id.sb14_3);
                sb15_3 = convertView.findViewById(R.id.sb15_3);
                sb16_3 = convertView.findViewById(R.id.sb16_3);
                sb17_3 = convertView.findViewById(R.id.sb17_3);
                sb18_3 = convertView.findViewById(R.id.sb18_3);
                sb19_3 = convertView.findViewById(R.id.sb19_3);
                sb20_3 = convertView.findViewById(R.id.sb20_3);
                sb21_3 = convertView.findViewById(R.id.sb21_3);
                sb22_3 = convertView.findViewById(R.id.sb22_3);
                sb23_3 = convertView.findViewById(R.id.sb23_3);

                // Cells with second number 4, first numbers 0 to 23.
                sb0_4 = convertView.findViewById(R.id.sb0_4);
                sb1_4 = convertView.findViewById(R.id.sb1_4);
                sb2_4 = convertView.findViewById(R.id.sb2_4);
                sb3_4 = convertView.findViewById(R.id.sb3_4);
                sb4_4 = convertView.findViewById(R.id.sb4_4);
                sb5_4 = convertView.findViewById(R.id.sb5_4);
                sb6_4 = convertView.findViewById(R.id.sb6_4);
                sb7_4 = convertView.findViewById(R.id.sb7_4);
                sb8_4 = convertView.findViewById(R.id.sb8_4);
                sb9_4 = convertView.findViewById(R.id.sb9_4);
                sb10_4 = convertView.findViewById(R.id.sb10_4);
                sb11_4 = convertView.findViewById(R.id.sb11_4);
                sb12_4 = convertView.findViewById(R.id.sb12_4);
                sb13_4 = convertView.findViewById(R.id.sb13_4);
                sb14_4 = convertView.findViewById(R.id.sb14_4);
                sb15_4 = convertView.findViewById(R.id.sb15_4);
                sb16_4 = convertView.findViewById(R.id.sb16_4);
                sb17_4 = convertView.findViewById(R.id.sb17_4);
                sb18_4 = convertView.findViewById(R.id.sb18_4);
                sb19_4 = convertView.findViewById(R.id.sb19_4);
                sb20_4 = convertView.findViewById(R.id.sb20_4);
                sb21_4 = convertView.findViewById(R.id.sb21_4);
                sb22_4 = convertView.findViewById(R.id.sb22_4);
                sb23_4 = convertView.findViewById(R.id.sb23_4);
                
                // The _W cells, in the same order: second number 1 for first numbers 0 to 23, then
                // 2, 3 and 4.
                sb0_1_W = convertView.findViewById(R.id.sb0_1_W);
                sb1_1_W = convertView.findViewById(R.id.sb1_1_W);
                sb2_1_W = convertView.findViewById(R.id.sb2_1_W);
                sb3_1_W = convertView.findViewById(R.id.sb3_1_W);
                sb4_1_W = convertView.findViewById(R.id.sb4_1_W);
                sb5_1_W = convertView.findViewById(R.id.sb5_1_W);
                sb6_1_W = convertView.findViewById(R.id.sb6_1_W);
                sb7_1_W = convertView.findViewById(R.id.sb7_1_W);
                sb8_1_W = convertView.findViewById(R.id.sb8_1_W);
                sb9_1_W = convertView.findViewById(R.id.sb9_1_W);
                sb10_1_W = convertView.findViewById(R.id.sb10_1_W);
                sb11_1_W = convertView.findViewById(R.id.sb11_1_W);
                sb12_1_W = convertView.findViewById(R.id.sb12_1_W);
                sb13_1_W = convertView.findViewById(R.id.sb13_1_W);
                sb14_1_W = convertView.findViewById(R.id.sb14_1_W);
                sb15_1_W = convertView.findViewById(R.id.sb15_1_W);
                sb16_1_W = convertView.findViewById(R.id.sb16_1_W);
                sb17_1_W = convertView.findViewById(R.id.sb17_1_W);
                sb18_1_W = convertView.findViewById(R.id.sb18_1_W);
                sb19_1_W = convertView.findViewById(R.id.sb19_1_W);
                sb20_1_W = convertView.findViewById(R.id.sb20_1_W);
                sb21_1_W = convertView.findViewById(R.id.sb21_1_W);
                sb22_1_W = convertView.findViewById(R.id.sb22_1_W);
                sb23_1_W = convertView.findViewById(R.id.sb23_1_W);

                sb0_2_W = convertView.findViewById(R.id.sb0_2_W);
                sb1_2_W = convertView.findViewById(R.id.sb1_2_W);
                sb2_2_W = convertView.findViewById(R.id.sb2_2_W);
                sb3_2_W = convertView.findViewById(R.id.sb3_2_W);
                sb4_2_W = convertView.findViewById(R.id.sb4_2_W);
                sb5_2_W = convertView.findViewById(R.id.sb5_2_W);
                sb6_2_W = convertView.findViewById(R.id.sb6_2_W);
                sb7_2_W = convertView.findViewById(R.id.sb7_2_W);
                sb8_2_W = convertView.findViewById(R.id.sb8_2_W);
                sb9_2_W = convertView.findViewById(R.id.sb9_2_W);
                sb10_2_W = convertView.findViewById(R.id.sb10_2_W);
                sb11_2_W = convertView.findViewById(R.id.sb11_2_W);
                sb12_2_W = convertView.findViewById(R.id.sb12_2_W);
                sb13_2_W = convertView.findViewById(R.id.sb13_2_W);
                sb14_2_W = convertView.findViewById(R.id.sb14_2_W);
                sb15_2_W = convertView.findViewById(R.id.sb15_2_W);
                sb16_2_W = convertView.findViewById(R.id.sb16_2_W);
                sb17_2_W = convertView.findViewById(R.id.sb17_2_W);
                sb18_2_W = convertView.findViewById(R.id.sb18_2_W);
                sb19_2_W = convertView.findViewById(R.id.sb19_2_W);
                sb20_2_W = convertView.findViewById(R.id.sb20_2_W);
                sb21_2_W = convertView.findViewById(R.id.sb21_2_W);
                sb22_2_W = convertView.findViewById(R.id.sb22_2_W);
                sb23_2_W = convertView.findViewById(R.id.sb23_2_W);

                sb0_3_W = convertView.findViewById(R.id.sb0_3_W);
                sb1_3_W = convertView.findViewById(R.id.sb1_3_W);
                sb2_3_W = convertView.findViewById(R.id.sb2_3_W);
                sb3_3_W = convertView.findViewById(R.id.sb3_3_W);
                sb4_3_W = convertView.findViewById(R.id.sb4_3_W);
                sb5_3_W = convertView.findViewById(R.id.sb5_3_W);
                sb6_3_W = convertView.findViewById(R.id.sb6_3_W);
                sb7_3_W = convertView.findViewById(R.id.sb7_3_W);
                sb8_3_W = convertView.findViewById(R.id.sb8_3_W);
                sb9_3_W = convertView.findViewById(R.id.sb9_3_W);
                sb10_3_W = convertView.findViewById(R.id.sb10_3_W);
                sb11_3_W = convertView.findViewById(R.id.sb11_3_W);
                sb12_3_W = convertView.findViewById(R.id.sb12_3_W);
                sb13_3_W = convertView.findViewById(R.id.sb13_3_W);
                sb14_3_W = convertView.findViewById(R.id.sb14_3_W);
                sb15_3_W = convertView.findViewById(R.id.sb15_3_W);
                sb16_3_W = convertView.findViewById(R.id.sb16_3_W);
                sb17_3_W = convertView.findViewById(R.id.sb17_3_W);
                sb18_3_W = convertView.findViewById(R.id.sb18_3_W);
                sb19_3_W = convertView.findViewById(R.id.sb19_3_W);
                sb20_3_W = convertView.findViewById(R.id.sb20_3_W);
                sb21_3_W = convertView.findViewById(R.id.sb21_3_W);
                sb22_3_W = convertView.findViewById(R.id.sb22_3_W);
                sb23_3_W = convertView.findViewById(R.id.sb23_3_W);

                sb0_4_W = convertView.findViewById(R.id.sb0_4_W);
                sb1_4_W = convertView.findViewById(R.id.sb1_4_W);
                sb2_4_W = convertView.findViewById(R.id.sb2_4_W);
                sb3_4_W = convertView.findViewById(R.id.sb3_4_W);
                sb4_4_W = convertView.findViewById(R.id.sb4_4_W);
                sb5_4_W = convertView.findViewById(R.id.sb5_4_W);
                sb6_4_W = convertView.findViewById(R.id.sb6_4_W);
                sb7_4_W = convertView.findViewById(R.id.sb7_4_W);
                sb8_4_W = convertView.findViewById(R.id.sb8_4_W);
                sb9_4_W = convertView.findViewById(R.id.sb9_4_W);
                sb10_4_W = convertView.findViewById(R.id.sb10_4_W);
                sb11_4_W = convertView.findViewById(R.id.sb11_4_W);
                sb12_4_W = convertView.findViewById(R.id.sb12_4_W);
                sb13_4_W = convertView.findViewById(R.id.sb13_4_W);
                sb14_4_W = convertView.findViewById(R.id.sb14_4_W);
                sb15_4_W = convertView.findViewById(R.id.sb15_4_W);
                sb16_4_W = convertView.findViewById(R.id.sb16_4_W);
                sb17_4_W = convertView.findViewById(R.id.sb17_4_W);
                sb18_4_W = convertView.findViewById(R.id.sb18_4_W);
                sb19_4_W = convertView.findViewById(R.id.sb19_4_W);
                sb20_4_W = convertView.findViewById(R.id.sb20_4_W);
                sb21_4_W = convertView.findViewById(R.id.sb21_4_W);
                sb22_4_W = convertView.findViewById(R.id.sb22_4_W);
                sb23_4_W = convertView.findViewById(R.id.sb23_4_W);
                // A new list per bind, filled first-number-major like the footer lists, so sbF_S
                // sits at index F*4 + (S-1); for example sb7_2 lands at 29.
                dayViews = new ArrayList<View>();
                dayViews.add(sb0_1);
                dayViews.add(sb0_2);
                dayViews.add(sb0_3);
                dayViews.add(sb0_4);
                dayViews.add(sb1_1);
                dayViews.add(sb1_2);
                dayViews.add(sb1_3);
                dayViews.add(sb1_4);
                dayViews.add(sb2_1);
                dayViews.add(sb2_2);
                dayViews.add(sb2_3);
                dayViews.add(sb2_4);
                dayViews.add(sb3_1);
                dayViews.add(sb3_2);
                dayViews.add(sb3_3);
                dayViews.add(sb3_4);
                dayViews.add(sb4_1);
                dayViews.add(sb4_2);
                dayViews.add(sb4_3);
                dayViews.add(sb4_4);
                dayViews.add(sb5_1);
                dayViews.add(sb5_2);
                dayViews.add(sb5_3);
                dayViews.add(sb5_4);
                dayViews.add(sb6_1);
                dayViews.add(sb6_2);
                dayViews.add(sb6_3);
                dayViews.add(sb6_4);
                dayViews.add(sb7_1);
                dayViews.add(sb7_2);
                dayViews.add(sb7_3);
                dayViews.add(sb7_4);
                dayViews.add(sb8_1);
                dayViews.add(sb8_2);
                dayViews.add(sb8_3);
                dayViews.add(sb8_4);
                dayViews.add(sb9_1);
                dayViews.add(sb9_2);
                dayViews.add(sb9_3);
                dayViews.add(sb9_4);
                dayViews.add(sb10_1);
                dayViews.add(sb10_2);
                dayViews.add(sb10_3);
                dayViews.add(sb10_4);
                dayViews.add(sb11_1);
                dayViews.add(sb11_2);
                dayViews.add(sb11_3);
                dayViews.add(sb11_4);
                dayViews.add(sb12_1);
                dayViews.add(sb12_2);
                dayViews.add(sb12_3);
                dayViews.add(sb12_4);
                dayViews.add(sb13_1);
                dayViews.add(sb13_2);
                dayViews.add(sb13_3);
                dayViews.add(sb13_4);
                dayViews.add(sb14_1);
                dayViews.add(sb14_2);
                dayViews.add(sb14_3);
                dayViews.add(sb14_4);
                dayViews.add(sb15_1);
                dayViews.add(sb15_2);
                dayViews.add(sb15_3);
                dayViews.add(sb15_4);
                dayViews.add(sb16_1);
                dayViews.add(sb16_2);
                dayViews.add(sb16_3);
                dayViews.add(sb16_4);
                dayViews.add(sb17_1);
                dayViews.add(sb17_2);
                dayViews.add(sb17_3);
                dayViews.add(sb17_4);
                dayViews.add(sb18_1);
                dayViews.add(sb18_2);
                dayViews.add(sb18_3);
                dayViews.add(sb18_4);
                dayViews.add(sb19_1);
                dayViews.add(sb19_2);
                dayViews.add(sb19_3);
                dayViews.add(sb19_4);
                dayViews.add(sb20_1);
                dayViews.add(sb20_2);
                dayViews.add(sb20_3);
                dayViews.add(sb20_4);
                dayViews.add(sb21_1);
                dayViews.add(sb21_2);
                dayViews.add(sb21_3);
                dayViews.add(sb21_4);
                dayViews.add(sb22_1);
                dayViews.add(sb22_2);
                dayViews.add(sb22_3);
                dayViews.add(sb22_4);
                dayViews.add(sb23_1);
                dayViews.add(sb23_2);
                dayViews.add(sb23_3);
                dayViews.add(sb23_4);
                
                // Same ordering for the _W cells; for example sb0_4_W lands at 3 and sb23_4_W at
                // 95.
                weekendViews = new ArrayList<View>();
                weekendViews.add(sb0_1_W);
                weekendViews.add(sb0_2_W);
                weekendViews.add(sb0_3_W);
                weekendViews.add(sb0_4_W);
                weekendViews.add(sb1_1_W);
                weekendViews.add(sb1_2_W);
                weekendViews.add(sb1_3_W);
                weekendViews.add(sb1_4_W);
                weekendViews.add(sb2_1_W);
                weekendViews.add(sb2_2_W);
                weekendViews.add(sb2_3_W);
                weekendViews.add(sb2_4_W);
                weekendViews.add(sb3_1_W);
                weekendViews.add(sb3_2_W);
                weekendViews.add(sb3_3_W);
                weekendViews.add(sb3_4_W);
                weekendViews.add(sb4_1_W);
                weekendViews.add(sb4_2_W);
                weekendViews.add(sb4_3_W);
                weekendViews.add(sb4_4_W);
                weekendViews.add(sb5_1_W);
                weekendViews.add(sb5_2_W);
                weekendViews.add(sb5_3_W);
                weekendViews.add(sb5_4_W);
                weekendViews.add(sb6_1_W);
                weekendViews.add(sb6_2_W);
                weekendViews.add(sb6_3_W);
                weekendViews.add(sb6_4_W);
                weekendViews.add(sb7_1_W);
                weekendViews.add(sb7_2_W);
                weekendViews.add(sb7_3_W);
                weekendViews.add(sb7_4_W);
                weekendViews.add(sb8_1_W);
                weekendViews.add(sb8_2_W);
                weekendViews.add(sb8_3_W);
                weekendViews.add(sb8_4_W);
                weekendViews.add(sb9_1_W);
                weekendViews.add(sb9_2_W);
                weekendViews.add(sb9_3_W);
                weekendViews.add(sb9_4_W);
                weekendViews.add(sb10_1_W);
                weekendViews.add(sb10_2_W);
                weekendViews.add(sb10_3_W);
                weekendViews.add(sb10_4_W);
                weekendViews.add(sb11_1_W);
                weekendViews.add(sb11_2_W);
                weekendViews.add(sb11_3_W);
                weekendViews.add(sb11_4_W);
                weekendViews.add(sb12_1_W);
                weekendViews.add(sb12_2_W);
                weekendViews.add(sb12_3_W);
                weekendViews.add(sb12_4_W);
                weekendViews.add(sb13_1_W);
                weekendViews.add(sb13_2_W);
                weekendViews.add(sb13_3_W);
                weekendViews.add(sb13_4_W);
                weekendViews.add(sb14_1_W);
                weekendViews.add(sb14_2_W);
                weekendViews.add(sb14_3_W);
                weekendViews.add(sb14_4_W);
                weekendViews.add(sb15_1_W);
                weekendViews.add(sb15_2_W);
                weekendViews.add(sb15_3_W);
                weekendViews.add(sb15_4_W);
                weekendViews.add(sb16_1_W);
                weekendViews.add(sb16_2_W);
                weekendViews.add(sb16_3_W);
                weekendViews.add(sb16_4_W);
                weekendViews.add(sb17_1_W);
                weekendViews.add(sb17_2_W);
                weekendViews.add(sb17_3_W);
                weekendViews.add(sb17_4_W);
                weekendViews.add(sb18_1_W);
                weekendViews.add(sb18_2_W);
                weekendViews.add(sb18_3_W);
                weekendViews.add(sb18_4_W);
                weekendViews.add(sb19_1_W);
                weekendViews.add(sb19_2_W);
                weekendViews.add(sb19_3_W);
                weekendViews.add(sb19_4_W);
                weekendViews.add(sb20_1_W);
                weekendViews.add(sb20_2_W);
                weekendViews.add(sb20_3_W);
                weekendViews.add(sb20_4_W);
                weekendViews.add(sb21_1_W);
                weekendViews.add(sb21_2_W);
                weekendViews.add(sb21_3_W);
                weekendViews.add(sb21_4_W);
                weekendViews.add(sb22_1_W);
                weekendViews.add(sb22_2_W);
                weekendViews.add(sb22_3_W);
                weekendViews.add(sb22_4_W);
                weekendViews.add(sb23_1_W);
                weekendViews.add(sb23_2_W);
                weekendViews.add(sb23_3_W);
                weekendViews.add(sb23_4_W);
                    
            }
            WeekProgramHelper wph = new WeekProgramHelper(context);
            // Final because the click listener below captures it for its log message.
            final String weekProgram = weekPrograms[position];
            holder.weekProgramName.setText(weekProgram);

            PreferenceHelper ph = new PreferenceHelper(context);
            // The stored number is read on every bind, so the checked row follows the latest
            // click, also on recycled views. For example stored 3 checks row 3 and unchecks rows
            // 0–2 and 4–9.
            int pos = ph.loadWeekProgramNumberFromActivity();
            if (position == pos) {
                holder.radioButton.setChecked(true);
                if (Debug.DEBUG) Log.i("UVC", "getView(), set checked = " + pos);
                // The footer is cleared whenever the stored row is bound; a stored 10 matches no
                // row and leaves the footer's state unchanged.
                deselectWP11();
            } else {
                // An explicit uncheck, because a recycled view may still show the check of the
                // position it displayed before.
                holder.radioButton.setChecked(false);
            }

            // A new listener replaces the previous one on every bind, so a recycled radio button
            // reports the position it now shows.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Debug.DEBUG) Log.i("UVC", "onClick(): weekProgram = " + weekProgram + ", position = " + position);
                    // Same bookkeeping as onClickRadioButton: uncheck the previous button from any
                    // row or the footer, remember this one, and set listIndex or reset both
                    // fields.
                    View vMain = (View)v.getParent();
                    if (listRadioButton != null) {
                        listRadioButton.setChecked(false);
                    }
                    listRadioButton = (RadioButton)v;
                    if (listRadioButton.isChecked()) {
                        listIndex = ((ViewGroup)vMain.getParent()).indexOfChild(vMain);
                    } else {
                        listRadioButton = null;
                        listIndex = -1;
                    }

                    // Persists the row position through the adapter's context, the same activity,
                    // so later binds and finish read it.
                    PreferenceHelper ph = new PreferenceHelper(WeekProgramAdapter.this.context);
                    ph.saveWeekProgramNumberFromActivity(position);

                    // Tells finish to keep the result code set next instead of reloading the
                    // stored number.
                    weekNoChanged = true;
                    if (Debug.DEBUG) Log.i("UVC", "Setting RESULT = " + position);
                    // The row position is the result code; for example a click on the fourth row
                    // sends 3.
                    setResult(position);
                    // Clears the footer radio as well, since it may not have been the previously
                    // clicked button that was unchecked above.
                    deselectWP11();
                }
            });

            // The pattern is chosen by the row's name, not by its position: a name "P7" passes 7
            // to setUpPx together with this row's two cell lists, wherever it sits in the array.
            if (weekProgram.equals("P1")) {
                wph.setUpPx(dayViews, weekendViews, 1);
            } else if (weekProgram.equals("P2")) {
                wph.setUpPx(dayViews, weekendViews, 2);
            } else if (weekProgram.equals("P3")) {
                wph.setUpPx(dayViews, weekendViews, 3);
            } else if (weekProgram.equals("P4")) {
                wph.setUpPx(dayViews, weekendViews, 4);
            } else if (weekProgram.equals("P5")) {
                wph.setUpPx(dayViews, weekendViews, 5);
            } else if (weekProgram.equals("P6")) {
                wph.setUpPx(dayViews, weekendViews, 6);
            } else if (weekProgram.equals("P7")) {
                wph.setUpPx(dayViews, weekendViews, 7);
            } else if (weekProgram.equals("P8")) {
                wph.setUpPx(dayViews, weekendViews, 8);
            } else if (weekProgram.equals("P9")) {
                wph.setUpPx(dayViews, weekendViews, 9);
            } else if (weekProgram.equals("P10")) {
                wph.setUpPx(dayViews, weekendViews, 10);
            } else {
                // Any name other than "P1" to "P10" only sets sb0_1 to the ARGB colour #ff000000,
                // opaque black; no other cell is changed here.
                sb0_1.setBackgroundColor(Color.parseColor("#ff000000"));
            }
            // The bound view goes back to the ListView, its ViewHolder attached as the tag for the
            // next reuse.
            return convertView;
        }
    }

}
