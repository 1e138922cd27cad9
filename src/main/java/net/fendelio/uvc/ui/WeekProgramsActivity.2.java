package net.fendelio.uvc.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import net.fendelio.uvc.R;
import net.fendelio.uvc.modbus.ModbusControl;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.app.ProgressDialog;

/**
 * List screen that loads the week program from the UVC over Modbus in a background task while a
 * progress dialog is shown.
 */
public class WeekProgramsActivity extends ListActivity
{
	/**
	 * Must be set before GetWeekProgramTask executes, because onPreExecute builds the progress
	 * dialog from it on the UI thread.
	 */
	private Context context;

	/**
	 * Dialogue to inform user that program is running
	 */
	ProgressDialog mProgressDialog = null;

	/**
	 * Read when the task's onPreExecute runs, so a change made after execute() does not reach that
	 * task's ModbusControl.
	 */
	String ipAddress = null;

	/**
	 * Task to get week program from UVC
	 */
	private class GetWeekProgramTask extends AsyncTask<Void, Void, Void>
	{

		/**
		 * Created fresh in onPreExecute, so every task run gets its own ModbusControl for the
		 * ipAddress current at that moment.
		 */
		ModbusControl mc;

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

		ArrayList<View> sundayViews;
		ArrayList<View> thursdayViews;
		ArrayList<View> tuesdayViews;
		ArrayList<View> wednesdayViews;
		/**
		 * Built along with the task object; an AsyncTask instance can execute only once, so each
		 * run starts with an empty list.
		 */
		ArrayList<ArrayList<View>> dayViews = new ArrayList<ArrayList<View>>();

		/**
		 * Runs on the UI thread before any background work, which is why the dialog and
		 * ModbusControl are created here and not in the background step.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Show dialog
			mProgressDialog = new ProgressDialog(context);
			// getString is resolved against the enclosing activity, not the task.
			mProgressDialog.setMessage(getString(R.string.pleaseWait));
			mProgressDialog.show();

			// Instantiate ModbusControl
			mc = new ModbusControl(ipAddress);
		}

		/**
		 * Runs on the UI thread after cancel() takes effect; onPostExecute is then not called for
		 * this run.
		 */
		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

	}
}
