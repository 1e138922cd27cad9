/*
 * Shows the help screen with tappable links in its text and closes when the action bar's home
 * button is pressed.
 */
package net.fendelio.uvc.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import com.actionbarsherlock.view.MenuItem;

import net.fendelio.uvc.R;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textView2 = (TextView)findViewById(R.id.textView2);
        // Without a link movement method, links in the text are drawn but do not respond to taps.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());

    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			  this.finish();
			  return true;
			}
	    return super.onOptionsItemSelected(item);
	}
    
}
