package fenrilio.com.eatlog;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Handles GCM intents passed on by GcmBroadcastReceiver, on the IntentService worker thread.
 */
public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Only regular messages reach processPayload; send-error and deleted notices fall through
        // with no action.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type; only regular
             * messages are processed.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                processPayload(extras);
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }


    private void processPayload(Bundle payload) {
        String key      = payload.getString("key");
        String message  = payload.getString("message");
        // page and vibrate stay null when absent. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        Integer page    = (payload.getString("page") != null) ? Integer.parseInt(payload.getString("page")) : null;
        Integer vibrate = (payload.getString("vibrate") != null) ? Integer.parseInt(payload.getString("vibrate")) : null;
    }
}
