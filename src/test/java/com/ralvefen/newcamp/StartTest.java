/*
 * Checks that the app runs as AppConfig and launches WelcomeActivity. The welcome text must carry
 * exactly one CustomUrlSpan, and clicking it must open HyperLinkActivity.
 */
package com.ralvefen.newcamp;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.ralvefen.newcamp.ui.activity.HyperLinkActivity;
import com.ralvefen.newcamp.ui.activity.WelcomeActivity;
import com.ralvefen.newcamp.utils.CustomUrlSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsAgreementWithLinkToGuest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppConfig);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        TextView text = welcome.findViewById(R.id.textView);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("使用前是否同意《用户使用协议与隐私政策》", text.getText().toString());
        CustomUrlSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), CustomUrlSpan.class);
        assertEquals(1, links.length);
        // "使用前是否同意" is seven characters, so a start of 7 puts the link on the bracketed title.
        assertEquals(7, ((Spanned) text.getText()).getSpanStart(links[0]));

        // onClick is called on the span directly, without a touch event on the text.
        links[0].onClick(text);
        assertEquals(HyperLinkActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
