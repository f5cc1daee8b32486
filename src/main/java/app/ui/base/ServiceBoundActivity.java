/*
 * Starts LocalService on creation and binds to it while the activity is started, tracking the
 * binding in isServiceBound. onStart binds and onStop unbinds, so the binding spans the started
 * period. The flag turns true only when the connection callback arrives.
 */
package app.ui.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.galrovio.galrovio.service.LocalService;

public class ServiceBoundActivity extends NavigationDrawerActivity {
    public boolean isServiceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to LocalService
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isServiceBound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalService.startServiceSafely(this, new Intent(this, LocalService.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bind to LocalService
        Intent intent = new Intent(this, LocalService.class);
        bindService(intent, serviceConnection, 9);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbind from the service
        if (isServiceBound) {
            // The flag is cleared here because onServiceDisconnected is not called for a normal
            // unbind, so it would otherwise stay true.
            unbindService(serviceConnection);
            isServiceBound = false;
        }
    }
}
