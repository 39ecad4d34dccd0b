/*
 * Builds a dialog asking the user to review the app and decides when to show it, with a count and
 * an end flag kept in the "review" preferences. These are separate from the +1 prompt's, so each
 * prompt keeps its own count. The dialog offers three choices, each handled by a small listener
 * class in this package. Never and review both set the end flag, while later only closes the
 * dialog.
 */
package fenrilio.com.eatlog.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.dialog.ButtonDialogFragment;

/**
 * レビューを促すダイアログ
 */
public class ReviewDialogFragment extends ButtonDialogFragment {

	// 何回目の呼び出しで出すか
	private static int threshold = 15;

	/* ***********************************************************************************************
	 * 初期化
	 */
	public static ReviewDialogFragment newInstance(Bundle arguments){
		ReviewDialogFragment instance = new ReviewDialogFragment();
		instance.setArguments(arguments);

		return instance;

	}

	/**
	 * 表示判定用のカウントを記録する
	 */
	public static void saveCount(Context context, int count){

		// commit() writes synchronously, so a count saved here is what the next loadCount reads.
		SharedPreferences sp = context.getSharedPreferences("review", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putInt("count", count);
		edit.commit();
	}

	/**
	 * もう要らないかどうかを記録する
	 */
	public static void saveEnded(Context context, boolean end){

		SharedPreferences sp = context.getSharedPreferences("review", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("end", end);
		edit.commit();
	}

	/**
	 * Counts as the +1 prompt does, on its own counter. A missing count reads as 1, the call that
	 * reads 15 resets it to 1 and shows the prompt, and an end flag stops everything.
	 */
	public static boolean shouldShowPrompt(Context context){
		boolean shouldShow = false;
		// Once the end flag is set the count is no longer touched, so it stays where it stopped.
		if(!isEnded(context)){

			int count = loadCount(context);
			if(count != threshold){
				saveCount(context, ++count);
			}else{
				saveCount(context, 1);
				shouldShow = true;
			}
		}
		return shouldShow;
	}

	/**
	 * デフォ値は1
	 */
	public static int loadCount(Context context){
		SharedPreferences sp = context.getSharedPreferences("review", Activity.MODE_PRIVATE);
		return sp.getInt("count", 1);
	}

	/**
	 * デフォ値はfalse
	 */
	public static boolean isEnded(Context context){
		SharedPreferences sp = context.getSharedPreferences("review", Activity.MODE_PRIVATE);
		return sp.getBoolean("end", false);
	}

	/* ******************************************************************************
	 * 親メソッド
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		setTitle(getString(R.string.dialog_review_request));
		// The message text takes the app's label as its format argument.
		setMessage(getString(R.string.dialog_review_text, getString(R.string.app_lavel)));
		// Never sets the end flag and closes, later only closes, and the positive choice sets the
		// end flag and opens the store page.
		setNegativeButton(getString(R.string.dialog_review_negative),new ReviewNeverListener(this));
		setNeutralButton(getString(R.string.dialog_review_neutral),new ReviewLaterListener(this));
		setPositiveButton(getString(R.string.dialog_review_positive), new ReviewPositiveListener(this));

		// Not cancelable, so the user must pick one of the three buttons to leave the dialog.
		setCancelable(false);

		return dialog;
	}
}
