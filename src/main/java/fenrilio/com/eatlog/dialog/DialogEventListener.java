/*
 * Empty marker interface; DialogEventAdapter implements it with positive, neutral and negative
 * callbacks.
 */
package fenrilio.com.eatlog.dialog;

import java.util.EventListener;

public interface DialogEventListener extends EventListener {
}
