package belvitor.ringtones;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class BService extends Service{



    @Override
    public void onCreate() {
        Toast.makeText(this, "Wow", Toast.LENGTH_SHORT).show();
    }

    /** The service is starting, due to a call to startService() */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    /** A client is binding to the service with bindService() */
    @Override
    public IBinder onBind(Intent intent) {
       // The same binder instance is returned to every client that binds.
       return mBinder;
    }

        // This is the object that receives interactions from clients.
        private final IBinder mBinder = new LocalBinder();

    /**
     * Handed to binding clients. getService returns the service object itself, so a client can
     * only cast to this type and call it when it runs in the same process.
     */
    public class LocalBinder extends Binder {
        BService getService() {
            // Return this instance so clients can call public methods
            return BService.this;
        }
    }
}
