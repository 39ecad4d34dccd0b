package fenrilio.com.eatlog.dialog;

/**
 * Empty defaults, so subclasses override only the buttons they handle.
 */
public class DialogEventAdapter implements DialogEventListener {
 
	
	/**
	 * Positive ボタンが Click された時のイベント
	 */
	public void onPositive() {};
	
	/**
	 * Neutral ボタンが Click された時のイベント
	 */
	public void onNeutral() {};
	
	/**
	 * Negative ボタンが Click された時のイベント
	 */
	public void onNegative() {};
}
