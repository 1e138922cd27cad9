package net.fendelio.uvc.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.fendelio.uvc.R;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.WeekProgramHelper;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.widget.RadioButton;
import org.holoeverywhere.widget.TextView;

/**
 * Week-program list activity. Its adapter builds each row's views, fills the day and
 * weekend view lists, and applies the chosen week program's layout.
 */
public class WeekProgramsActivity extends ListActivity {

    /**
     * The button clicked last that is still checked, or null when none is. The next click unchecks
     * it, so clicks leave at most one button in the list checked.
     */
    private RadioButton listRadioButton = null;
    private String[] weekPrograms;
    /**
     * Set to true on every radio-button click and never set back to false in this class.
     */
    private boolean weekNoChanged = false;
    /**
     * -1 means no row is selected. Otherwise it holds the child index taken in onClick, which is
     * not the adapter position.
     */
    private int listIndex = -1;
    private Context context;

    /**
     * Adapter for the week-program rows. The sb fields and the two view lists are shared by all
     * rows. Each getView call overwrites them, so they always refer to the row bound last, except
     * in the position 10 case described below.
     */
    public class WeekProgramAdapter extends BaseAdapter {
        /**
         * Day views named by two numbers: the first runs 0..23 and the second 1..4, giving 24 * 4
         * = 96 fields.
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
         * Weekend counterparts of the fields above, with the same 0..23 by 1..4 naming and 96
         * fields. They feed weekendViews.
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
         * Builds or reuses a row and points the sb fields and both lists at it. It then sets the
         * name and the radio state, and applies the layout that matches the row's week-program
         * name.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Only positions below 10 inflate R.layout.week_program here.
                if (position < 10) {
                    convertView = mInflater.inflate(R.layout.week_program, null);
                }
                // The holder is created once per inflated row and kept as its tag. Recycled rows
                // take it back from the tag, so the name and radio button are looked up only once
                // per row.
                holder = new ViewHolder();
                holder.weekProgramName = (TextView) convertView.findViewById(R.id.weekProgramName);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // At position 10 all lookups and list rebuilding are skipped. The sb fields, dayViews
            // and weekendViews then still point at the views of the row bound before.
            if (position != 10) {
                // This runs on every bind, recycled rows included. The fields are shared across
                // rows and must be re-pointed at this row before setUpPx or the fallback colour
                // below uses them.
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
                // Both lists are rebuilt on every bind. They run first-number-major: the four
                // entries for sb0 come first, then sb1, and so on. The entry for sbH_Q sits at
                // index H * 4 + (Q - 1); for example sb5_3 is at 5 * 4 + 2 = 22, and the list ends
                // at index 95. Reordering these adds changes which view each index addresses.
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
                
                // Same order as dayViews, so index i in one list and index i in the other belong
                // to the same number pair.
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
            // A new helper is created on every bind. It is used only when the name matches
            // P1..P10.
            WeekProgramHelper wph = new WeekProgramHelper(context);
            // weekPrograms must hold an entry for every position the list asks for. The same name
            // picks the layout at the end of this method.
            final String weekProgram = weekPrograms[position];
            holder.weekProgramName.setText(weekProgram);

            PreferenceHelper ph = new PreferenceHelper(context);
            // This is the number onClick saves. It is compared against the adapter position, not
            // against listIndex.
            int pos = ph.loadWeekProgramNumberFromActivity();
            // Both branches set the checked state. A recycled row still carries the state of the
            // row it showed before.
            if (position == pos) {
                holder.radioButton.setChecked(true);
                if (Debug.DEBUG) Log.i("UVC", "getView(), set checked = " + pos);
                // Runs whenever the bound row matches the saved number, and again after every
                // click.
                deselectWP11();
            } else {
                holder.radioButton.setChecked(false);
            }

            // A new listener is attached on every bind. It captures this row's position and name,
            // replacing the one left from the row's previous use.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Debug.DEBUG) Log.i("UVC", "onClick(): weekProgram = " + weekProgram + ", position = " + position);
                    // The parent of the clicked button. Its own parent is used below to find the
                    // row's child index.
                    View vMain = (View)v.getParent();
                    // Unchecks the button from the previous click, which may belong to another
                    // row.
                    if (listRadioButton != null) {
                        listRadioButton.setChecked(false);
                    }
                    listRadioButton = (RadioButton)v;
                    if (listRadioButton.isChecked()) {
                        // This is the index of vMain among its parent's children. When that parent
                        // is the list, only attached rows are counted, so after scrolling this
                        // index differs from position.
                        listIndex = ((ViewGroup)vMain.getParent()).indexOfChild(vMain);
                    } else {
                        listRadioButton = null;
                        listIndex = -1;
                    }

                    // The position is saved even when the branch above has just cleared the
                    // selection.
                    PreferenceHelper ph = new PreferenceHelper(WeekProgramAdapter.this.context);
                    ph.saveWeekProgramNumberFromActivity(position);

                    // The flag stays true for the rest of the activity's life.
                    weekNoChanged = true;
                    if (Debug.DEBUG) Log.i("UVC", "Setting RESULT = " + position);
                    // The result code is the row position itself. Position 0 gives code 0, the
                    // same value as RESULT_CANCELED.
                    setResult(position);
                    deselectWP11();
                }
            });

            // Exact, case-sensitive matches of "P1" to "P10" map to program numbers 1 to 10. Each
            // call gets the lists just built for this row, or the earlier row's lists at position
            // 10.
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
                sb0_1.setBackgroundColor(Color.parseColor("#ff000000"));
            }
            // The returned row has its holder tag set only when it was inflated above or reused
            // with a tag.
            return convertView;
        }
    }

}
