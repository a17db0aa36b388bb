package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric, and prints what the screen shows (not a test; surefire's
 * default includes leave it out):
 * mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dactivity=CLASS] [-Dextras=key=value,...]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        ContentServer.start();
        // The host plays any sound or video the app gives it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    System.getProperty("activity", "belvitor.ringtones.StartActivity"));
            for (String extra : System.getProperty("extras", "").split(",")) {
                int equals = extra.indexOf('=');
                if (equals > 0) {
                    intent.putExtra(extra.substring(0, equals), extra.substring(equals + 1));
                }
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            long end = System.currentTimeMillis() + 2000;
            ContentServer.awaitMain(() -> System.currentTimeMillis() > end);
            System.out.println("== " + type.getName() + " shows:");
            print(activity.getWindow().getDecorView(), "");
            if (activity instanceof BaseGameActivity) {
                print(((BaseGameActivity) activity).getEngine().getScene(), "");
            }
        } finally {
            ContentServer.stop();
        }
    }

    // The game draws its texts on the engine's scene, not in views.
    private static void print(IEntity entity, String indent) {
        if (!entity.isVisible()) {
            return;
        }
        if (entity instanceof Text) {
            System.out.println(indent + ((Text) entity).getText());
        }
        for (int i = 0; i < entity.getChildCount(); i++) {
            print(entity.getChildByIndex(i), indent + "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            // A scrolling list: all of its rows, not only those that fit on the screen.
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
