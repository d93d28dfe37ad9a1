/*
 * Receives Firebase data messages and, when one carries an "alerts" entry, Base64-decodes and
 * gunzips it, parses the JSON into weather alerts with custom Gson adapters, and posts one
 * notification for them. The title is the caption of the most severe unexpired alert. When the
 * translator counts more than one valid alert, the expanded lines list every unexpired alert;
 * otherwise they show the top alert's message, areas and expiry time. Tapping the notification
 * opens the navigation activity with all alerts attached. Language is read from ThemeManager.lang
 * while building. New tokens are handed to the store for FCM registration, and failures of the
 * FCMRegistrationException kind are broadcast locally as a network-error alert.
 */
package bh.gov.bahrainweather.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.enums.Severity;
import bh.gov.bahrainweather.exception.FCMRegistrationException;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.networks.typeadapter.BahrainAlertsAdapter;
import bh.gov.bahrainweather.networks.typeadapter.BahrainDateAdapter;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.utils.BahrainWeatherTranslator;
import bh.gov.bahrainweather.views.activities.AbstractAlertBroadcastReceiver;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.parceler.Parcels;

public class BWMessagingService extends FirebaseMessagingService {
    /**
     * Time-only pattern, used after a Today or Tomorrow prefix.
     */
    private static final String TIME_DATE_FORMAT = "h:mm a";
    private static final String NORMAL_DATE_FORMAT = "MMM d, h:mm a";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("BWMessagingService", "!!!!!!! ON MESSAGE RECEIVED !!!!!");
        // Only the "alerts" data entry is handled; a message without it produces no notification.
        Map<String, String> data = remoteMessage.getData();
        if(data.containsKey("alerts")){
            try {
                // decompress returns an empty string when the decoded payload is four bytes or
                // fewer, so such a message is dropped here.
                String alertsJson = decompress(data.get("alerts"));
                if(alertsJson.isEmpty()){
                    return;
                }
                // The same list type is registered in getGson with BahrainAlertsAdapter, so that
                // adapter does the list parsing.
                Type listType = new TypeToken<List<AlertModel>>(){}.getType();
                List<AlertModel> alerts = getGson().fromJson(alertsJson, listType);
                // A null or empty list posts nothing.
                if(alerts != null && alerts.size() > 0){
                    formAndSendAlertNotification(alerts);
                }
            }catch (IOException ioe){
                Log.e("BWMessagingService", "Error decompressing gziped alerts", ioe);
            }catch (JsonParseException jpe){
                Log.e("BWMessagingService", "Error deserializing alerts json", jpe);
            }catch (Exception e){
                Log.e("BWMessagingService", "Error getting alerts data from payload", e);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The application object must implement IStoreProvider; otherwise this cast throws.
        IStoreProvider storeProvider = (IStoreProvider)getApplication();
        storeProvider.getStore(BahrainWeatherStore.class).registerForFCM(token, new BahrainWeatherStore.OnFCMRegistrationFinishedCallback() {
            @Override
            public void onFCMRegistrationSuccess() {
                Log.d("NavigationActivity", "GCM registration successful");
            }

            @Override
            public void onFCMRegistrationError(Throwable e) {
                // Only FCMRegistrationException produces a user-facing alert; any other error is
                // only logged.
                if(e instanceof FCMRegistrationException) {
                    // Fully qualified because the imported AlertModel is the weather model, not
                    // this dialog model.
                    bh.gov.bahrainweather.models.AlertModel alert = new bh.gov.bahrainweather.models.AlertModel();
                    alert.type = AlertType.OK;
                    alert.title = getResources().getString(R.string.Global_Alert_Warning_Title);
                    alert.message = getResources().getString(R.string.Global_Alert_Network_Error_Body);
                    LocalBroadcastManager.getInstance(getBaseContext())
                            .sendBroadcast(AbstractAlertBroadcastReceiver.createIntent(alert));
                }
                Log.w("NavigationActivity", "Error registering for GCM", e);
            }
        });
    }

    private void formAndSendAlertNotification(List<AlertModel> alerts) {
        // One shared instant, so the severity pick, the count and the expiry skips all agree on
        // which alerts have expired.
        Date now = new Date();
        AlertModel maxSeverityAlert = findAlertWithMaxSeverity(alerts, now);
        // Null when every alert has expired, so nothing is posted.
        if(maxSeverityAlert == null) return;
        String severityCaption = getSeverityCaption(maxSeverityAlert.severity);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        boolean isArabic = ThemeManager.lang == Lang.AR;
        int validAlertsCount = BahrainWeatherTranslator.getValidAlertsCount(alerts, now);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String tickerText;
        if(validAlertsCount > 1){
            // The count fills the string's placeholder, e.g. 3 valid alerts puts 3 into the text.
            int tickerId = (isArabic ? R.string.alert_multiple_warnings_text_ar : R.string.alert_multiple_warnings_text);
            tickerText = getApplicationContext().getString(tickerId, validAlertsCount);
            for(int i=0; i<alerts.size(); i++){
                String msgText;
                AlertModel alert = alerts.get(i);
                // Alerts without an expiry date are always listed.
                if(alert.expires != null && alert.expires.before(now)){
                    continue;
                }
                msgText = isArabic ? alert.messageAr : alert.message;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Java evaluates both appends before the length argument, so the bold covers the
                // caption plus ": ", e.g. positions 0 to 10 for "Be Aware: ".
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the message appended next from becoming bold.
                spannableStringBuilder.append(getSeverityCaption(alert.severity))
                        .append(": ")
                        .setSpan(boldSpan, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(msgText);
                // Added as it is, so the line keeps its bold caption.
                inboxStyle.addLine(spannableStringBuilder);
            }
        }else{
            // With a single alert, its own message serves as ticker, content text and first
            // expanded line.
            tickerText = isArabic?maxSeverityAlert.messageAr:maxSeverityAlert.message;
            inboxStyle.addLine(tickerText);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Areas are joined with ", ", e.g. ["A", "B", "C"] gives "A, B, C". An empty or null
            // list adds no line.
            List<String> locs = isArabic?maxSeverityAlert.areasAr:maxSeverityAlert.areas;
            if(locs != null && locs.size() > 0){
                for(int i = 0; i < locs.size(); i++){
                    spannableStringBuilder.append(locs.get(i));
                    if(i < locs.size()-1){
                        spannableStringBuilder.append(", ");
                    }
                }
                inboxStyle.addLine(spannableStringBuilder.toString());
            }
            if(maxSeverityAlert.expires != null){
                // A fresh builder, so the expiry line does not repeat the areas text.
                spannableStringBuilder = new SpannableStringBuilder();
                int stringId = isArabic ? R.string.alert_expires_title_ar : R.string.alert_expires_title;
                spannableStringBuilder.append(getApplicationContext().getString(stringId));
                // The formatted date is appended directly after the title text; no separator is
                // added here.
                dateToUIString(maxSeverityAlert.expires, spannableStringBuilder);
                inboxStyle.addLine(spannableStringBuilder.toString());
            }
        }
        inboxStyle.setSummaryText(getApplicationContext().getString(R.string.app_name));
        // The accent colour is taken from ThemeManager for the top alert's severity.
        createNotification(severityCaption, tickerText, inboxStyle, ThemeManager.getInstance().getSeverityColor(maxSeverityAlert.severity), alerts);
    }

    private void createNotification(String title, String msg, NotificationCompat.Style style, Integer color, List<AlertModel> alerts){
        Context context = getBaseContext();
        Intent navigationIntent = new Intent(context, BahrainNavigationActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing navigation activity is reused instead of a
        // new one being stacked.
        navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(alerts != null) {
            // Each alert is wrapped with Parceler so the whole list can travel as a Parcelable
            // extra under "alerts".
            ArrayList<Parcelable> wrappedAlerts = new ArrayList<>();
            for(AlertModel alert:alerts){
                wrappedAlerts.add(Parcels.wrap(alert));
            }
            navigationIntent.putParcelableArrayListExtra("alerts", wrappedAlerts);
        }
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a tap
        // always carries the latest alert list.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, navigationIntent,
                NotificationHelper.getDefaultPendingIntentFlagsCompat());
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context,
                        getResources().getString(R.string.messaging_alerts_channel_id));
        mBuilder.setContentTitle(title);
        mBuilder.setTicker(msg);
        mBuilder.setSmallIcon(R.drawable.ic_push_notification);
        mBuilder.setContentText(msg);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        // Priority, lights and sound act directly only before Android 8; from then on the
        // channel's settings apply.
        mBuilder.setPriority(Notification.PRIORITY_HIGH);
        mBuilder.setLights(Color.WHITE, 1000, 1000);
        if(style != null) mBuilder.setStyle(style);
        if(color != null) mBuilder.setColor(color);
        mBuilder.setSound(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION) );
        Notification notification = mBuilder.build();
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 101 makes each new alert notification replace the previous one instead of
        // adding another.
        notificationManager.notify(101, notification);
    }

    /**
     * Returns the gunzipped payload as a UTF-8 string, or an empty string when the decoded data
     * has four bytes or fewer. Bad Base64 or gzip data throws.
     */
    private String decompress(String str) throws IOException {
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        if(data.length > 4) {
            final GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(data));
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            int value = 0;
            // Copies one byte at a time until read returns -1 at end of stream.
            while (value != -1) {
                value = gzipInputStream.read();
                if (value != -1)
                    output.write(value);
            }
            gzipInputStream.close();
            output.close();
            return new String(output.toByteArray(), "UTF-8");
        }
        return "";
    }

    /**
     * Builds a new Gson on each call, with the alert-list adapter and the date adapter registered.
     */
    private Gson getGson(){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(new TypeToken<List<AlertModel>>(){}.getType(), new BahrainAlertsAdapter())
                .registerTypeAdapter(Date.class, new BahrainDateAdapter());
        return builder.create();
    }

    /**
     * Returns the unexpired alert with the highest severity ordinal, or null. Only a strictly
     * higher ordinal replaces the current pick, so on ties the earliest alert wins; e.g. ordinals
     * 1, 2, 2 pick the first alert with 2.
     */
    private AlertModel findAlertWithMaxSeverity(List<AlertModel> list, Date now){
        AlertModel resultAlert = null;
        if(list != null) {
            // Starting at MIN_VALUE lets the first unexpired alert always be taken.
            int severityOrdinal = Integer.MIN_VALUE;
            for (AlertModel alert : list) {
                if ((alert.expires != null && alert.expires.before(now)) || alert.severity.ordinal() <= severityOrdinal)
                    continue;
                severityOrdinal = alert.severity.ordinal();
                resultAlert = alert;
            }
        }
        return resultAlert;
    }

    private String getSeverityCaption(Severity severity){
        // 0 marks a severity without a case here, which yields an empty caption.
        int resourceId = 0;
        switch (severity){
            case BE_PREPARED:
                resourceId = ThemeManager.lang == Lang.AR ? R.string.alert_severity_be_prepared_caption_ar :
                        R.string.alert_severity_be_prepared_caption;
                break;
            case BE_AWARE:
                resourceId = ThemeManager.lang == Lang.AR ? R.string.alert_severity_be_aware_caption_ar :
                        R.string.alert_severity_be_aware_caption;
                break;
            case TAKE_ACTION:
                resourceId = ThemeManager.lang == Lang.AR ? R.string.alert_severity_take_action_caption_ar :
                        R.string.alert_severity_take_action_caption;
                break;
        }
        return resourceId > 0 ? getApplicationContext().getString(resourceId) : "";
    }
    /**
     * Appends a localized expiry text to the builder. The Today and Tomorrow checks use the
     * device's default time zone, while the printed time uses Asia/Bahrain.
     */
    protected void dateToUIString(Date date, SpannableStringBuilder builder){
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow is found by adding one day to the current time, so the year rolls over when
        // needed.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        int todayDate = today.get(Calendar.DAY_OF_YEAR);
        int thatDate = dateCal.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat sdf;
        boolean isArabic = ThemeManager.lang == Lang.AR;
        // The Arabic locale gives Arabic month and AM/PM names in the formatted text.
        Locale appLocale = (isArabic ? new Locale("ar") : Locale.US);
        // The same day gives "Today, 3:45 PM", the next day gives "Tomorrow, 3:45 PM", and any
        // other day gives "Mar 5, 3:45 PM". Days are compared with their years, so Jan 1 follows
        // Dec 31.
        if(today.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) && todayDate == thatDate) {
            int todayTitle = isArabic ? R.string.alert_today_title_ar : R.string.alert_today_title;
            builder.append(getApplicationContext().getString(todayTitle)).append(", ");
            sdf = new SimpleDateFormat(TIME_DATE_FORMAT, appLocale);
        }else if(tomorrow.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == thatDate){
            int tomorrowTitle = isArabic ? R.string.alert_tomorrow_title_ar : R.string.alert_tomorrow_title;
            builder.append(getApplicationContext().getString(tomorrowTitle)).append(", ");
            sdf = new SimpleDateFormat(TIME_DATE_FORMAT, appLocale);
        }else {
            sdf = new SimpleDateFormat(NORMAL_DATE_FORMAT, appLocale);
        }
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Bahrain"));
        builder.append(sdf.format(date));
    }
}
