/*
 * Displays the bundled license text: it reads an HTML asset into a string and renders it as styled
 * text in the screen's text view; the home button closes the screen.
 */
package net.fendelio.uvc.ui;

import android.os.Bundle;
import android.text.Html;

import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

import net.fendelio.uvc.R;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

public class LicenseActivity extends Activity {

    private static final String TAG = "UVC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_license);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tv =(TextView)findViewById(R.id.textView1);
        String html = readLicenses();
        // Html.fromHtml turns the markup into styled text instead of showing the tags.
        tv.setText(Html.fromHtml(html));
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			  this.finish();
			  return true;
			}
	    return super.onOptionsItemSelected(item);
	}

    /**
     * Sizes the buffer from available(), fills it with a single read, and decodes it with the
     * platform default charset; returns null if opening or reading throws.
     */
    private String readLicenses(){

        String htmlString = null;
        InputStream inputStream = null;

        try {
	        	inputStream = getAssets().open("licensing_text.html");
	        	int size = inputStream.available();
	        	byte[] buffer = new byte[size];
	        	inputStream.read(buffer);
	        	htmlString = new String(buffer);

        	} catch (IOException e) {
            
        		e.printStackTrace();
            
        	} finally {
        		// Closed on success and after a failed read alike.
        		try {
        			if (inputStream != null) inputStream.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}

        return htmlString;
    }


}
