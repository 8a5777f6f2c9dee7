package com.solmelio.studio.newmedia;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmelio.studio.newmedia.app.App;
import com.solmelio.studio.newmedia.cache.ColumnTB;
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

/** Job 1: App.onCreate, then the splash resets the saved columns on a first run and shows one of the server's ads. */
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
}
