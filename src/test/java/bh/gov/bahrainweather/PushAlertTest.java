/*
 * Tests push handling in the messaging service. Each test builds a RemoteMessage whose "alerts"
 * entry is base64 of gzipped JSON, made by alert and payload, and reads back the notification
 * posted under id 101. The tests check the channel, title and text, the tap intent that shows
 * warnings over Home, text in the chosen language, and that empty or expired payloads post
 * nothing. They also check that a new token reaches the server and that a rejection raises a
 * dialog. service() builds a new service for every call. The saved settings and the server's error
 * state outlive a test, so both are reset in finally blocks.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.messaging.BWMessagingService;
import bh.gov.bahrainweather.models.settings.SettingModel;
import bh.gov.bahrainweather.models.settings.SettingsModel;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.HomeFragment;
import bh.gov.bahrainweather.views.fragments.WarningsFragment;

/** Push alerts as FCM hands them to the app, and the push token registration. */
public class PushAlertTest extends AppTestBase {

    /**
     * Validity ends far in the future, so this alert counts as current whenever the test runs.
     * STORM is "be-prepared" and DUST is "be-aware".
     */
    private static final String STORM = alert("be-prepared", "2099-01-01 00:00:00", "Thunderstorms expected", "عواصف رعدية");
    private static final String DUST = alert("be-aware", "2099-01-01 00:00:00", "Dust over the sea", "غبار فوق البحر");

    private static String alert(String severity, String validTo, String text, String textAr) {
        // The values are spliced into the JSON unescaped, so they must not contain quotes or
        // backslashes. valid-from is fixed in the past.
        return "{\"severity\":\"" + severity + "\",\"valid-from\":\"2024-01-01 00:00:00\",\"valid-to\":\"" + validTo
                + "\",\"hazard-ui-name\":\"Storm\",\"text\":\"" + text + "\",\"text-ar\":\"" + textAr
                + "\",\"areas\":[{\"pos-name\":\"Manama\",\"pos-name-ar\":\"المنامة\"}]}";
    }

    /** Base64 of the gzipped JSON, as the server sends the "alerts" entry. */
    private static String payload(String json) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the gzip stream before toByteArray, which writes the gzip
        // trailer. Without the trailer the bytes could not be fully unzipped.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Base64.DEFAULT breaks lines, so the receiving side must accept line breaks in the entry.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    private static BWMessagingService service() {
        return Robolectric.buildService(BWMessagingService.class).create().get();
    }

    private static Notification receive(String alerts) {
        service().onMessageReceived(new RemoteMessage(Collections.singletonMap("alerts", alerts)));
        // Returns null when nothing was posted under that id, which the expired and empty cases
        // assert.
        return shadowOf(notifications()).getNotification(101);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static BahrainNavigationActivity startOnHome() {
        BahrainNavigationActivity activity = startApp();
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment
                && "Manama".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        return activity;
    }

    @Test
    public void tappedAlertNotificationShowsWarningsOverHome() throws Exception {
        BahrainNavigationActivity activity = startOnHome();

        // A single alert: the title comes from its severity, "be-prepared" giving "Be Prepared",
        // and the text is the alert's own text.
        Notification notification = receive(payload("[" + STORM + "]"));
        assertNotNull("no notification", notification);
        String channel = activity.getString(R.string.messaging_alerts_channel_id);
        assertEquals(channel, notification.getChannelId());
        assertNotNull("channel not created", notifications().getNotificationChannel(channel));
        assertEquals("Be Prepared", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Thunderstorms expected", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent exposes the intent wrapped in the PendingIntent, so its target activity
        // can be checked and delivered.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BahrainNavigationActivity.class.getName(), tap.getComponent().getClassName());
        // The tap is delivered as a new intent to the running activity, as when the app is already
        // open.
        new Instrumentation().callActivityOnNewIntent(activity, tap);
        View root = activity.getWindow().getDecorView();
        // The wait also covers the pending layout, so texts(root) reads the laid-out warnings
        // list.
        waitFor(() -> activity.getCurrentFragment() instanceof WarningsFragment && !root.isLayoutRequested());
        assertTrue(texts(root).toString(), texts(root).contains("Thunderstorms expected"));

        // Back returning to Home shows that the warnings screen was placed over Home.
        activity.onBackPressed();
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void alertsFollowTheLanguageAndEmptyOrExpiredOnesAreIgnored() throws Exception {
        // An empty alerts entry posts nothing and does not throw.
        assertNull(receive(""));
        // An alert whose validity ended in the past is dropped, so no notification is posted.
        assertNull("expired alerts posted", receive(payload("[" + alert("be-aware", "2020-01-01 00:00:00", "Old", "قديم") + "]")));

        BahrainAppManager app = (BahrainAppManager) RuntimeEnvironment.getApplication();
        SettingsModel settings = app.readSettings();
        // Only the entry whose value equals Lang.AR's ordinal stays selected; every other language
        // is deselected.
        for (SettingModel language : settings.languages) language.isSelected = language.value == Lang.AR.ordinal();
        app.saveSettings(settings);
        try {
            // With DUST listed before STORM, the title still comes from STORM's "be-prepared"
            // severity. The text counts two alerts, and the lines keep input order, each as its
            // severity label, a colon and the Arabic text.
            Notification notification = receive(payload("[" + DUST + "," + STORM + "]"));
            assertEquals("كن مستعدا", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("2 تحذيرات سارية", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("[كن على علم: غبار فوق البحر, كن مستعدا: عواصف رعدية]",
                    Arrays.toString(notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
        } finally {
            // Restores the default settings even if an assertion failed, so later tests run in the
            // default language.
            settings.initialize();
            app.saveSettings(settings);
        }
    }

    @Test
    public void newTokenIsRegisteredAndARejectionIsShown() {
        BahrainNavigationActivity activity = startOnHome();
        service().onNewToken("token-1");
        // Registration with the server is asynchronous, so the test waits until the token is
        // recorded.
        waitFor(() -> server.getRegisteredTokens().contains("token-1"));
        // A successful registration shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.setRegistrationError("rejected");
        try {
            service().onNewToken("token-2");
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            // Cleared in finally so later registrations succeed even if the wait timed out.
            server.setRegistrationError(null);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Global_Alert_Network_Error_Body), shadowOf(dialog).getMessage().toString());
        // The server still recorded token-2, so the rejection was answered after the token had
        // been received.
        assertTrue(server.getRegisteredTokens().contains("token-2"));
    }
}
