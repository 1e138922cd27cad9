package net.fendelio.uvc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import net.fendelio.uvc.R;
import net.fendelio.uvc.modbus.ModbusControl;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.WeekProgram;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.RadioButton;

/**
 * Lists the week programs with program 11 (index 10) as a footer row. The activity result code
 * carries the 0-based week program number.
 */
public class WeekProgramsActivity extends ListActivity {

    private static final String TAG = "UVC";

    private String[] weekPrograms;
    private int size = 10;

    private Context context;
    private RadioButton listRadioButton = null;

    private int wp_number = 0;

    private boolean weekNoChanged = false;

    /**
     * -1 means no row's radio button is currently tracked as selected.
     */
    private int listIndex = -1;

    ListView list;
    private View wp11View;

    private RadioButton rb_WP11;

    private WeekProgramAdapter weekProgramAdapter;

    GetWeekProgramTask mGetWeekProgramTask = null;
    ProgressDialog mProgressDialog = null;

    WeekProgram wp11 = null;

    String ipAddress = null;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_program);

        context = this;

        weekPrograms = getResources().getStringArray(R.array.weekProgramsArray);

        Intent i = getIntent();
        if (i != null) {
            Bundle b = i.getExtras();
            if (b != null) {
                // Falls back to 0 when the extra is missing, so the first program is assumed.
                wp_number = b.getInt("wp_number");
                if (Debug.DEBUG)
                    Log.i(TAG, "WeekProgramsActivity wp_number = " + wp_number);
                // Stays null when no "ip" extra is passed.
                ipAddress = b.getString("ip");
            }
        }

        list = getListView();

        LayoutInflater inflater = getLayoutInflater();
        wp11View = (View) inflater.inflate(R.layout.week_program_11, null, false);
        // Older platform versions require footers to be added before an adapter is set on the
        // ListView.
        list.addFooterView(wp11View);

        rb_WP11 = (RadioButton) wp11View.findViewById(R.id.radioButton1);

        // Only onCreate starts the loading task. onPause and onStop cancel it.
        mGetWeekProgramTask = new GetWeekProgramTask();
        mGetWeekProgramTask.execute();

        // wp_number is 0-based, so 10 is program 11, the footer row.
        if (wp_number == 10)
            rb_WP11.setChecked(true);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View selectedView, int position, long id) {


            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void deselectWP11() {
        rb_WP11.setChecked(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving through the Up button goes through finish(), so the result code is still set.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Click handler of the footer radio button; selects week program 11 (index 10)
    public void onClickRadioButton(View v) {
        // The button's parent is the row view. The row's parent is the container used to find the
        // row's index.
        View vMain = (View) v.getParent();

        // Keeps only one radio button checked. If the clicked button is the one already tracked,
        // it is unchecked here, and the tracking is cleared below.
        if (listRadioButton != null)
            listRadioButton.setChecked(false);

        listRadioButton = (RadioButton) v;

        if (listRadioButton.isChecked()) {
            // This is the row's index within its parent container, not an adapter position.
            listIndex = ((ViewGroup) vMain.getParent()).indexOfChild(vMain);
        } else {
            listRadioButton = null;
            listIndex = -1;
        }

        if (Debug.DEBUG)
            Log.i(TAG, "onClickRadioButton(), we're most likely in WP11 now.");

        // The saved and returned number is always 10, whatever listIndex holds, even when the
        // button was just unchecked.
        int position = 10;
        PreferenceHelper ph = new PreferenceHelper(context);
        ph.saveWeekProgramNumberFromActivity(position);
        // This flag stops finish() from replacing the result set below with the stored number.
        weekNoChanged = true;

        if (Debug.DEBUG)
            Log.i(TAG, "Setting RESULT = " + position);
        // The result code is the week program number itself, so 10 selects program 11.
        setResult(position);
    }

    private class GetWeekProgramTask extends AsyncTask<Void, Void, Void> {
        ModbusControl mc;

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
        View sb19_1_Fri;
        ArrayList<View> mondayViews;
        ArrayList<View> fridayViews;
        ArrayList<View> saturdayViews;
    }

    // If the week program number has not been changed, return the stored number as the result
    @Override
    public void finish() {

        // Without a change, the caller gets back the number last saved in preferences. That way it
        // never receives a default result code.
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

        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // cancel(true) may interrupt the background work. Pausing therefore stops loading even if
        // the activity is resumed later.
        if (mGetWeekProgramTask != null)
            mGetWeekProgramTask.cancel(true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // This repeats the cancel from onPause. A second cancel on an already cancelled task only
        // returns false.
        if (mGetWeekProgramTask != null)
            mGetWeekProgramTask.cancel(true);
    }

}
