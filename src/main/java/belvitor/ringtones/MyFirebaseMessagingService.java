/*
 * Turns Firebase Cloud Messaging callbacks into system notifications that open StartActivity. A
 * new registration token is only logged. onMessageReceived takes the title and body from the
 * message's notification payload when there is one, and otherwise from the "title" and "body" data
 * keys. It then picks a path by API level: from Android 8.0 (O) on, OreoNotification builds the
 * notification and supplies the manager; below O, the notification is built here with
 * NotificationCompat. Both paths put a "type" extra of "notification" on the launch intent and
 * post under a random id, so separate messages usually appear as separate entries.
 */
package belvitor.ringtones;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import belvitor.utils.OreoNotification;

import java.util.Random;

import matrix.cockroach.smasher.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Log tag for the Logcat lines written by this service.
     */
    private static final String TAG = "FirebaseService";


    public MyFirebaseMessagingService() {
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token is written to the debug log only; nothing in this class stores it or sends it
        // anywhere.
        Log.d(TAG, "NEW_TOKEN: " + token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        //Get title, body, ... from 'notification' data, or from the data of a data-only message
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // With no notification payload and no "title" data key, title is null and is passed on as
        // null; body behaves the same way with the "body" key.
        String title = notification != null ? notification.getTitle() : remoteMessage.getData().get("title");
        String body = notification != null ? notification.getBody() : remoteMessage.getData().get("body");

            // VERSION_CODES.O is API 26, the first level that needs notification channels, which
            // is why that path goes through OreoNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only the title and body are shown. The message type is passed on, but neither
                // send method reads it.
                sendOreoNotification(title,
                        body,
                        remoteMessage.getMessageType());
            } else {
                sendNotification(title,
                        body,
                        remoteMessage.getMessageType());
            }




    }

    /**
     * Needs a message with a notification payload: getNotification() is called three times and
     * dereferenced each time, so a data-only message throws at the first line.
     */
    private void previous(RemoteMessage remoteMessage) {
        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        String clickAction = remoteMessage.getNotification().getClickAction();

        // The click action string becomes the intent's action, so the target activity is resolved
        // by the intent filters that declare that action.
        Intent intent = new Intent(clickAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and notification id 0 are fixed here, so each call replaces the
        // notification that an earlier call posted under id 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title FCM message title received.
     * @param body  FCM message body received.
     */
    private void sendOreoNotification(String title, String body, String type) {

        Intent intent = null;
        PendingIntent pendingIntent = null;
        Uri defaultSoundUri = null;
        // nextInt(600000) yields 0 to 599999. The request code keeps each PendingIntent distinct,
        // so one-shot intents from earlier notifications are not reused or overwritten.
        int requestCode = new Random().nextInt(600000);

            intent = new Intent(getApplicationContext(), StartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "notification");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Each notification gets its own random request code, so each has its own
            // PendingIntent. FLAG_ONE_SHOT lets it be sent only once.
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
            // The default notification sound is handed to OreoNotification together with the text
            // and the intent.
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        OreoNotification oreoNotification = new OreoNotification(getApplicationContext());


        Notification.Builder builder = oreoNotification.getOreoNotification(title, body, pendingIntent, defaultSoundUri);

        // The id is drawn separately from the request code. For example, ids 1234 and 98765 give
        // two entries in the shade, while two messages that draw the same id replace one another.
        int notificationId = new Random().nextInt(600000);
        oreoNotification.getManager().notify(notificationId, builder.build());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title FCM message title received.
     * @param body  FCM message body received.
     */
    private void sendNotification(String title, String body, String type) {

        Intent intent = null;
        PendingIntent pendingIntent = null;
        Uri defaultSoundUri = null;


            intent = new Intent(getApplicationContext(), StartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "notification");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Same random request code and one-shot rule as the API 26+ path, so each
            // notification's tap intent stands alone.
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), new Random().nextInt(600000), intent, PendingIntent.FLAG_ONE_SHOT);
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            // Below API 26 there are no channels, so the sound and other options are set directly
            // on this builder instead of on a channel.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A random id in 0 to 599999 lets notifications pile up instead of each replacing the
        // last.
        int notificationId = new Random().nextInt(600000);

                notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());


    }
}
