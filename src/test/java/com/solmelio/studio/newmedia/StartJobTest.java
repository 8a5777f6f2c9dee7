/*
 * Checks the start-up path from the splash screen: the saved ColumnTB rows are dropped or kept
 * depending on the first-run flag and saved version name in the share preferences, and the next
 * activity is the ad screen or the main screen. Each case seeds a ColumnTB row with versionCode 2
 * and queries the table afterwards to see whether it survived. The second test points the
 * stub.content system property at a different ads folder per run and clears it in finally.
 */
package com.solmelio.studio.newmedia;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmelio.studio.newmedia.app.App;
import com.solmelio.studio.newmedia.cache.ColumnTB;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.guide.SplashActivity;
import com.solmelio.studio.newmedia.ui.guide.ggActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App.onCreate, then the splash resets the saved columns on a first run or an upgrade and shows one of the
 * server's ads; with no ad, or when the ad list fails, it goes to the main screen.
 */
public class StartJobTest extends JobTest {

    @Test
    public void firstRunResetsColumnsAndOpensAnAd() throws Exception {
        assertNotNull(App.app);
        ColumnTB saved = new ColumnTB();
        saved.setVersionCode(2);
        saved.save();

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertTrue(DataSupport.where("versionCode = 2").find(ColumnTB.class).isEmpty());
        SharedPreferences share = RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE);
        assertFalse(share.getBoolean("isfirstrun", true));
        assertEquals("2.0.0.0", share.getString("VERSION_NAME", ""));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(next(ggActivity.class).getIntent().getStringExtra("GGBean").contains("adUrl"));
    }

    @Test
    public void noAdOrAnErrorOpensTheMainScreen() throws Exception {
        SharedPreferences share = RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE);
        String[][] runs = {{"none", "2.0.0.0"}, {"broken", "1.0.0.0"}};
        try {
            for (String[] run : runs) {
                // a later start of the same version keeps the saved columns; an upgrade resets them
                share.edit().putBoolean("isfirstrun", false).putString("VERSION_NAME", run[1]).commit();
                DataSupport.deleteAll(ColumnTB.class);
                ColumnTB saved = new ColumnTB();
                saved.setVersionCode(2);
                saved.save();
                System.setProperty("stub.content", "src/test/resources/ads/" + run[0]);

                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

                assertEquals(run[0], run[1].equals("2.0.0.0") ? 1 : 0, DataSupport.where("versionCode = 2").find(ColumnTB.class).size());
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                assertEquals(SkinMainActivity.class.getName(),
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
                // Going to the main screen also finishes the splash.
                assertTrue(splash.isFinishing());
            }
        } finally {
            // Cleared even when an assertion fails, so the property does not carry into other
            // tests.
            System.clearProperty("stub.content");
        }
    }
}
