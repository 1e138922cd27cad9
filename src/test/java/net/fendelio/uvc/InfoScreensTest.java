/*
 * Opens the About, licence and help screens with Robolectric and checks what each shows, the
 * screen it starts and that the Up item finishes it. The licence text is compared with its asset
 * rendered through Html.fromHtml, and the help link's span is clicked directly to see the view
 * intent it starts.
 */
package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import net.fendelio.uvc.ui.AboutActivity;
import net.fendelio.uvc.ui.HelpActivity;
import net.fendelio.uvc.ui.LicenseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void aboutShowsTheVersionOpensTheLicencesAndUpCloses() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				new Intent(App.getContext(), AboutActivity.class)).setup().get();
		TextView version = (TextView) about.findViewById(R.id.tvVersion);
		// The expected version is the versionName of the build under test, formatted into
		// aboutText2.
		assertEquals(about.getString(R.string.aboutText2, "1.0"), version.getText().toString());
		about.findViewById(R.id.btnLicense).performClick();
		assertEquals(LicenseActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}

	@Test
	public void licenceShowsTheAssetAndUpCloses() throws Exception {
		LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
		String html;
		try (InputStream in = licence.getAssets().open("licensing_text.html")) {
			// The \A delimiter matches only at the start of input, so next returns the whole
			// stream as one token.
			html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		String shown = ((TextView) licence.findViewById(R.id.textView1)).getText().toString();
		// Comparing with Html.fromHtml of the same asset means the screen must show the rendered
		// text, not the raw markup.
		assertEquals(Html.fromHtml(html).toString(), shown);
		for (String library : new String[] {"HoloEverywhere", "ActionBarSherlock", "Android Support Library", "jamod"}) {
			// Each name is passed as the assertion message, so a failure names the library that is
			// missing.
			assertTrue(library, shown.contains(library));
		}
		shadowOf(licence).clickMenuItem(android.R.id.home);
		assertTrue(licence.isFinishing());
	}

	@Test
	public void helpTextCarriesALinkThatRespondsAndUpCloses() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		TextView text = (TextView) help.findViewById(R.id.textView2);
		Spanned shown = (Spanned) text.getText();
		// The first URLSpan is taken; a text without any link fails here with an index error.
		URLSpan link = shown.getSpans(0, shown.length(), URLSpan.class)[0];
		// A tap reaches the link only through the movement method the screen sets.
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		// onClick starts a view intent for the span's URL from the text view's context, which
		// Robolectric records as the help screen's next started activity.
		link.onClick(text);
		Intent mail = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals(link.getURL(), mail.getDataString());
		shadowOf(help).clickMenuItem(android.R.id.home);
		assertTrue(help.isFinishing());
	}
}
