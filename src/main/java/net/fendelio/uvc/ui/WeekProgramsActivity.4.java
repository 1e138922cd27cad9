package net.fendelio.uvc.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import net.fendelio.uvc.util.WeekProgram;
import net.fendelio.uvc.util.WeekProgramHelper;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.RadioButton;
import org.holoeverywhere.widget.TextView;

public class WeekProgramsActivity extends ListActivity {
	private Context context;
	
    private class GetWeekProgramTask extends AsyncTask<Void, Void, Void> {
        ArrayList<ArrayList<View>> dayViews = new ArrayList<ArrayList<View>>();

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the adapter and the views can be touched here; the adapter
            // is attached before the program is applied to the views.
            list.setAdapter(weekProgramAdapter);
            WeekProgramHelper wph = new WeekProgramHelper(context);
            // Gets the task's own dayViews list, not the adapter's field of the same name.
            wph.setUpP11(wp11, dayViews);
            // The dialog is closed only after both steps above have finished.
            mProgressDialog.dismiss();
        }
    }


    public static class ViewHolder {
        RadioButton radioButton;
        TextView weekProgramName;
    }
    
    ProgressDialog mProgressDialog = null;
    WeekProgram wp11 = null;
    
    private int size = 10;
    ListView list;
    private String[] weekPrograms;
    private WeekProgramAdapter weekProgramAdapter;

    public class WeekProgramAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * This shadows the activity's context field and holds whatever context the adapter was
         * built with.
         */
        private Context context;
        ArrayList<View> dayViews;
        ArrayList<View> weekendViews;
        
        View sb1_1,sb2_1,sb3_1,sb4_1,sb5_1,sb6_1,sb7_1,sb8_1,sb9_1,sb10_1,sb11_1,sb12_1,sb13_1,sb14_1,sb15_1,sb16_1,sb17_1,sb18_1,sb19_1,sb20_1,sb21_1,sb22_1,sb23_1;
        View sb1_2,sb2_2,sb3_2,sb4_2,sb5_2,sb6_2,sb7_2,sb8_2,sb9_2,sb10_2,sb11_2,sb12_2,sb13_2,sb14_2,sb15_2,sb16_2,sb17_2,sb18_2,sb19_2,sb20_2,sb21_2,sb22_2,sb23_2;
        View sb1_3,sb2_3,sb3_3,sb4_3,sb5_3,sb6_3,sb7_3,sb8_3,sb9_3,sb10_3,sb11_3,sb12_3,sb13_3,sb14_3,sb15_3,sb16_3,sb17_3,sb18_3,sb19_3,sb20_3,sb21_3,sb22_3,sb23_3;
        View sb1_4,sb2_4,sb3_4,sb4_4,sb5_4,sb6_4,sb7_4,sb8_4,sb9_4,sb10_4,sb11_4,sb12_4,sb13_4,sb14_4,sb15_4,sb16_4,sb17_4,sb18_4,sb19_4,sb20_4,sb21_4,sb22_4,sb23_4;
        View sb0_1,sb0_2,sb0_3,sb0_4;
        View sb1_1_W,sb2_1_W,sb3_1_W,sb4_1_W,sb5_1_W,sb6_1_W,sb7_1_W,sb8_1_W,sb9_1_W,sb10_1_W,sb11_1_W,sb12_1_W,sb13_1_W,sb14_1_W,sb15_1_W,sb16_1_W,sb17_1_W,sb18_1_W,sb19_1_W,sb20_1_W,sb21_1_W,sb22_1_W,sb23_1_W;
        View sb1_2_W,sb2_2_W,sb3_2_W,sb4_2_W,sb5_2_W,sb6_2_W,sb7_2_W,sb8_2_W,sb9_2_W,sb10_2_W,sb11_2_W,sb12_2_W,sb13_2_W,sb14_2_W,sb15_2_W,sb16_2_W,sb17_2_W,sb18_2_W,sb19_2_W,sb20_2_W,sb21_2_W,sb22_2_W,sb23_2_W;
        View sb1_3_W,sb2_3_W,sb3_3_W,sb4_3_W,sb5_3_W,sb6_3_W,sb7_3_W,sb8_3_W,sb9_3_W,sb10_3_W,sb11_3_W,sb12_3_W,sb13_3_W,sb14_3_W,sb15_3_W,sb16_3_W,sb17_3_W,sb18_3_W,sb19_3_W,sb20_3_W,sb21_3_W,sb22_3_W,sb23_3_W;
        View sb1_4_W,sb2_4_W,sb3_4_W,sb4_4_W,sb5_4_W,sb6_4_W,sb7_4_W,sb8_4_W,sb9_4_W,sb10_4_W,sb11_4_W,sb12_4_W,sb13_4_W,sb14_4_W,sb15_4_W,sb16_4_W,sb17_4_W,sb18_4_W,sb19_4_W,sb20_4_W,sb21_4_W,sb22_4_W,sb23_4_W;
        View sb0_1_W,sb0_2_W,sb0_3_W,sb0_4_W;
        
        public WeekProgramAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
            dayViews = new ArrayList<View>();
            weekendViews = new ArrayList<View>();
        }

        @Override
        public int getCount() {
            // The list shows size rows (10 by default) whatever the array holds, so weekPrograms
            // must have at least size entries or getItem goes out of bounds.
            return size;
        }

        @Override
        public Object getItem(int position) {
            return weekPrograms[position];
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, so ids change if rows are reordered.
            return position;
        }

}
}
