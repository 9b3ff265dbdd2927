package app.inbound;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.melmemex.software.pepsico_vb.OrderActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    @After
    public void clearBackend() {
        X2.l_2.b.clear();
        TaggedHolder.instance = null;
    }

    private static W2.c_2 config(TaggedHolder holder) {
        return (W2.c_2) holder.value;
    }

    @Test
    @Config(qualifiers = "mcc001")
    public void getInstanceStoresCompleteDefaultsAndDropsIncompleteOnes() {
        assertEquals(Map.of("welcome_text", "Hello"), config(TaggedHolder.getInstance()).h());
        assertTrue(ShadowLog.getLogsForTag("FirebaseRemoteConfig").stream().anyMatch(l -> l.msg.contains("invalid key")));
    }

    @Test
    public void fetchAndActivateActivatesWhatTheBackendHolds() {
        X2.l_2.b.put("banner", "on");
        Activity activity = Robolectric.setupActivity(OrderActivity.class);
        TaggedHolder holder = TaggedHolder.getInstance();
        holder.fetchAndActivate(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals("on", config(holder).h().get("banner"));
    }

    @Test
    public void failedFetchActivatesNothing() {
        X2.l_2.b.put("banner", "on");
        Activity activity = Robolectric.setupActivity(OrderActivity.class);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        TaggedHolder holder = TaggedHolder.getInstance();
        holder.fetchAndActivate(activity);
        shadowOf(getMainLooper()).idle();
        assertNull(config(holder).h().get("banner"));
    }
}
