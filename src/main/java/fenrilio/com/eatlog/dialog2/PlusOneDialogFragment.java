/*
 * Builds a dialog that asks the user to give the app a Google+ +1 and decides when to show it,
 * using a count and an end flag stored in the "googleplusone" preferences. The dialog holds a +1
 * button for the app's store page and a close button that sets the end flag. A Google API client
 * built in onCreate is connected in onStart and disconnected in onStop. A failed connection that
 * has a resolution starts it with request code 9000, and onActivityResult reconnects when that
 * returns OK.
 */
package fenrilio.com.eatlog.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.dialog.ButtonDialogFragment;

/**
 * Google+ の +1 を促すダイアログ
 */
public class PlusOneDialogFragment extends ButtonDialogFragment implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	// 何回目の呼び出しで出すか
	private static int threshold = 15;

	private GoogleApiClient apiClient;
	private ProgressDialog progressDialog;
	private PlusOneButton plusOneButton;
	/**
	 * Last connection failure, kept even without a resolution and cleared after a successful
	 * resolution.
	 */
	private ConnectionResult connectionResult;

	public static PlusOneDialogFragment newInstance(Bundle arguments){
		PlusOneDialogFragment instance = new PlusOneDialogFragment();
		instance.setArguments(arguments);

		return instance;

	}

	/**
	 * 表示判定用のカウントを記録する
	 */
	public static void saveCount(Context context, int count){

		// commit() writes synchronously, so the next loadCount sees the new value.
		SharedPreferences sp = context.getSharedPreferences("googleplusone", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putInt("count", count);
		edit.commit();
	}

	/**
	 * もう要らないかどうかを記録する
	 */
	public static void saveEnded(Context context, boolean end){

		SharedPreferences sp = context.getSharedPreferences("googleplusone", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("end", end);
		edit.commit();
	}

	/**
	 * With the default count of 1, calls 1 to 14 raise the stored count to 15. Call 15 reads 15,
	 * resets it to 1 and returns true, so the prompt comes every 15th call. A stored count above
	 * 15 keeps growing and never matches.
	 */
	public static boolean shouldShowPrompt(Context context){
		boolean shouldShow = false;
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
		SharedPreferences sp = context.getSharedPreferences("googleplusone", Activity.MODE_PRIVATE);
		return sp.getInt("count", 1);
	}

	/**
	 * デフォ値はfalse
	 */
	public static boolean isEnded(Context context){
		SharedPreferences sp = context.getSharedPreferences("googleplusone", Activity.MODE_PRIVATE);
		return sp.getBoolean("end", false);
	}

	/* ********************************************************************************************
	 * api処理：接続
	 */
	@Override
	public void onStart() {
		super.onStart();
		// apiClient is built in onCreate, which always runs before onStart.
		apiClient.connect();
	}

	/* ********************************************************************************************
	 * api処理：切断
	 */
	@Override
	public void onStop(){
			super.onStop();
			apiClient.disconnect();
		}

	/* ********************************************************************************************
	 * 接続エラー解決後の結果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 9000 matches the request code passed to startResolutionForResult in onConnectionFailed.
		if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
			connectionResult = null;
			apiClient.connect();
		}
	}

	/* ********************************************************************************************
	 * api処理： コールバック
	 */
	@Override
	public void onConnected(Bundle connectionHint) {

	}

	/* ******************************************************************************
	 * 親メソッド
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		// Google+接続用のapiClient生成
		apiClient = new GoogleApiClient.Builder(getAppContext())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();

		// onConnectionFailed starts a resolution only while this dialog is showing.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Signing in...");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		setTitle(getString(R.string.dialog_googleplusone_title));

		// 親のbuttondialogfragmentの、指定レイアウトとイベントリスナ
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		root = inflater.inflate(R.layout.dialog_google_plus_one, null);
		// onResume initializes this button, so it depends on onCreateDialog having run first.
		plusOneButton = (PlusOneButton) root.findViewById(R.id.plus_one_button);

		setContent(root);
		setPositiveButton(getString(R.string.common_close), new PlusOneCloseListener(this));
		// Not cancelable, so the dialog can only be closed through its button.
		setCancelable(false);

		return dialog;
	}

	// +1ボタンをアプリのストアURLで初期化する
	@Override
	public void onResume() {
		super.onResume();

		String currentUrl =
				"https://market.android.com/details?id="
					+ getAppContext().getPackageName();

		// Points the button at the app's store page, and 1 is the request code the button uses
		// when it starts its own activity.
		plusOneButton.initialize(currentUrl, 1);
	}

	/* ********************************************************************************************
	 * api処理：onconnectionfailed
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {

		if (progressDialog.isShowing()) {
			// Without a resolution nothing is retried here, and the result is only stored.
			if (result.hasResolution()) {
				try {
					result.startResolutionForResult(getActivity(), 9000);
				} catch (IntentSender.SendIntentException e) {
					// If the resolution intent cannot be sent, the client simply tries to connect
					// again.
					apiClient.connect();
				}
			}
		}
		connectionResult = result;
	}

	/* ********************************************************************************************
	 * api処理：コールバック
	 */
	@Override
	public void onConnectionSuspended(int cause) {

	}
}
