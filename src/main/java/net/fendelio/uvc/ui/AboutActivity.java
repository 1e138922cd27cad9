/*
 * Fills the version line from the package manager's versionName, starts LicenseActivity from the
 * licence button and finishes when the Up item is chosen, returning to the screen below.
 */
package net.fendelio.uvc.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.view.MenuItem;

import net.fendelio.uvc.R;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

/**
 * Shows the app's version, as IntroActivity does, and opens the licences.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "N/A";
        }
        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        // aboutText2 is a format string that takes the version as its argument.
        tvVersion.setText(getString(R.string.aboutText2, version));

        findViewById(R.id.btnLicense).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, LicenseActivity.class));
            }
        });
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Up is handled here by finishing; every other item goes to the base class.
		if (item.getItemId() == android.R.id.home) {
			  this.finish();
			  return true;
			}
	    return super.onOptionsItemSelected(item);
	}
}
