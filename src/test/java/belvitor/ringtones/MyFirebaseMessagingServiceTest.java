/*
 * Tests the push-message service and BService under Robolectric. For the message tests, a Bundle
 * is wrapped in a RemoteMessage and handed straight to onMessageReceived. The shadow
 * NotificationManager then shows what was posted. One message uses the notification-payload keys
 * prefixed "gcm.n." and the other uses plain "title" and "body" data keys, and both must give the
 * same title and text. The BService tests cover the toast shown on creation, the sticky start
 * result and the binder that returns the service.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aMessagePostsANotificationWhoseTapOpensStartActivity() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // Setting "gcm.n.e" to "1" makes RemoteMessage treat the "gcm.n." keys as its notification
        // part, so getNotification() carries this title and body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New levels");
        data.putString("gcm.n.body", "Smash the hornets");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // On Android O and later a notification needs a channel that exists, so the service must
        // create the channel it posts to.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("New levels", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Smash the hornets", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // send() fires the tap's PendingIntent. The launch comes from the service rather than from
        // an activity, so the started activity is read from the application's shadow.
        notification.contentIntent.send();
        Intent opened = shadowOf(service.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notification", opened.getStringExtra("type"));
    }

    @Test
    public void aDataOnlyMessagePostsItsTitleAndBody() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // Without the "gcm.n." keys the message has no notification part, so the title and body
        // can only come from the data map.
        data.putString("title", "New levels");
        data.putString("body", "Smash the hornets");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New levels", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Smash the hornets", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bServiceShowsItsToastOnce() {
        // Only create() is called, so the single toast must come from onCreate itself.
        Robolectric.buildService(BService.class).create();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void bServiceStartsStickyAndBindsToItself() {
        BService service = Robolectric.buildService(BService.class).create().get();
        // The flags are 0 and the startId is 1. The result tells the system to recreate the
        // service after it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        BService.LocalBinder binder = (BService.LocalBinder) service.onBind(new Intent());
        assertSame(service, binder.getService());
    }
}
