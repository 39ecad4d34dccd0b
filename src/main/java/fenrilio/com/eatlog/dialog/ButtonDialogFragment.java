/*
 * Dialog fragment that builds a shared dialog from the dialog_common layout with a title, a
 * replaceable content area and up to three buttons: negative, neutral and positive. onCreateDialog
 * must run before any setter, since every setter looks up views through the dialog field it
 * assigns. Each button setter sets the label, attaches the matching click class and stores the
 * caller's listener in buttonListeners under the view id. updateButtons then shows the buttons and
 * picks left, center, right or both-sides backgrounds from the number of entries in the map. The
 * click classes read buttonListeners, eventListener and dismissOnClick from this fragment.
 */
package fenrilio.com.eatlog.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.common.BaseDialogFragment;
import fenrilio.com.eatlog.common.display.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class ButtonDialogFragment extends BaseDialogFragment {

    /**
     * Assigned in onCreateDialog; every view lookup goes through it, so setters called earlier
     * fail.
     */
    protected Dialog dialog;
    protected View root;
    /**
     * Keyed by button view id; its size decides the layout in updateButtons, and the click classes
     * fetch the caller's listener from it.
     */
    protected Map<Integer, View.OnClickListener> buttonListeners = new HashMap<Integer, View.OnClickListener>();
    /**
     * When true, every button click dismisses the dialog after the listeners run.
     */
    protected boolean dismissOnClick = true;
    /**
     * Package-private so the click classes can reach it; it is optional and checked for null
     * before each callback.
     */
    DialogEventAdapter eventListener = null;


    /*
     * ボタンクリック時のリスナー設定
     * リスナーがnullの場合はnull設定
     */
    private void setButtonListener(Integer buttonId, View.OnClickListener listener) {
        if (listener != null) {
            buttonListeners.put(buttonId, listener);
        } else {
            // Removing the id shrinks the map, so updateButtons lays out one fewer button.
            buttonListeners.remove(buttonId);
            // A button without a listener is hidden, so it cannot be tapped.
            dialog.findViewById(buttonId).setVisibility(View.GONE);
        }
        // This runs after each change, so backgrounds and borders follow the current button count.
        updateButtons();
    }

    /*
     * ボタンの表示状況を設定する
     */
    private void updateButtons() {

        // Background for the next visible button in the two-button case; it starts as the
        // right-hand shape.
        int border_stage = R.drawable.selector_dailog_btn_right;

        View btns = dialog.findViewById(R.id.btns);
        View border_btns = dialog.findViewById(R.id.btnLine);
        View border1 = dialog.findViewById(R.id.border1);
        View border2 = dialog.findViewById(R.id.border2);
        View btnNegative = dialog.findViewById(R.id.negative);
        View btnNeutral = dialog.findViewById(R.id.neutral);
        View btnPositive = dialog.findViewById(R.id.positive);

        // With no listeners nothing is made visible, and the views keep their current visibility.
        if (buttonListeners.size() == 0) {
            //何もしない

        } else if (buttonListeners.size() == 1) {
            //ボタンは１つだけ(マージンを考慮)
            btns.setVisibility(View.VISIBLE);
            border_btns.setVisibility(View.VISIBLE);

            // A lone button gets the both-sides background because it has no neighbour on either
            // side.
            if (buttonListeners.get(R.id.negative) != null) {
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setBackgroundResource(R.drawable.selector_dailog_btn_both);
            }
            if (buttonListeners.get(R.id.neutral) != null) {
                btnNeutral.setVisibility(View.VISIBLE);
                btnNeutral.setBackgroundResource(R.drawable.selector_dailog_btn_both);
            }
            if (buttonListeners.get(R.id.positive) != null) {
                btnPositive.setVisibility(View.VISIBLE);
                btnPositive.setBackgroundResource(R.drawable.selector_dailog_btn_both);
            }
        } else if (buttonListeners.size() == 2) {
            //ボタンは２つ
            btns.setVisibility(View.VISIBLE);
            border_btns.setVisibility(View.VISIBLE);
            border1.setVisibility(View.VISIBLE);

            // Trace: with negative and positive set, negative takes left and resets border_stage
            // to right, so positive gets right; with neutral and positive, neutral takes left from
            // here and positive then gets right.
            border_stage = R.drawable.selector_dailog_btn_left;
            if (buttonListeners.get(R.id.negative) != null) {
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setBackgroundResource(R.drawable.selector_dailog_btn_left);
                border_stage = R.drawable.selector_dailog_btn_right;
            }
            if (buttonListeners.get(R.id.neutral) != null) {
                btnNeutral.setVisibility(View.VISIBLE);
                btnNeutral.setBackgroundResource(border_stage);
                border_stage = R.drawable.selector_dailog_btn_right;
            }
            if (buttonListeners.get(R.id.positive) != null) {
                btnPositive.setVisibility(View.VISIBLE);
                btnPositive.setBackgroundResource(border_stage);
            }
        } else if (buttonListeners.size() == 3) {
            //ボタンは３つ
            btns.setVisibility(View.VISIBLE);
            border_btns.setVisibility(View.VISIBLE);
            // The two borders split three buttons, while the two-button case shows only border1.
            border1.setVisibility(View.VISIBLE);
            border2.setVisibility(View.VISIBLE);

            // A size of three is laid out as all three buttons, left, center and right, without
            // checking each key.
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setBackgroundResource(R.drawable.selector_dailog_btn_left);
            btnNeutral.setVisibility(View.VISIBLE);
            btnNeutral.setBackgroundResource(R.drawable.selector_dailog_btn_center);
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setBackgroundResource(R.drawable.selector_dailog_btn_right);
        }
    }

    /*
     * コンテントを追加する
     * Viewを生成して親として追加する
     */
    protected void setContent(View view) {
        // Each call replaces the previous content, so a message and a custom view cannot be shown
        // together.
        FrameLayout contents = (FrameLayout) dialog.findViewById(R.id.contents);
        contents.removeAllViews();// 全ての子Viewを削除する
        contents.addView(view);// Viewを追加
    }

    /*
     * タイトルを設定する
     */
    protected void setTitle(String title) {
        TextView textView = (TextView) dialog.findViewById(R.id.title);
        textView.setText(title);
    }

    /*
     * Negativeボタンを設定する
     */
    protected void setNegativeButton(String btnName, View.OnClickListener listener) {
        TextView btn = (TextView) dialog.findViewById(R.id.negative);
        btn.setText(btnName);
        // The view's click handler is the shared NegativeButtonListener, which calls the listener
        // stored here; a null listener hides the button instead.
        btn.setOnClickListener(new NegativeButtonListener(this));
        setButtonListener(R.id.negative, listener);
    }

    /*
     * コンテント部にMessageを表示する
     * MessageをViewにセットしたものをContentに渡す
     */
    protected void setMessage(String message) {
        TextView textView = new TextView(dialog.getContext());
        textView.setText(message);
        textView.setTextSize(16);
        setContent(textView);

        //padding
        int padding = DisplayUtils.dpToPx(getAppContext(), 15);
        // This pads every side by 15 dp, for example 30 px at density 2.0.
        textView.setPadding(padding, padding, padding, padding);
    }

    /*
         * Neutralボタンを設定する
         */
    protected void setNeutralButton(String btnName, View.OnClickListener listener) {
        TextView btn = (TextView) dialog.findViewById(R.id.neutral);
        btn.setText(btnName);
        // The same pattern as the negative button applies: NeutralButtonListener calls the stored
        // listener, and null hides the button.
        btn.setOnClickListener(new NeutralButtonListener(this));
        setButtonListener(R.id.neutral, listener);
    }

    /*
     * Postiveボタンを設定する
     */
    protected void setPositiveButton(String btnName, View.OnClickListener listener) {
        TextView btn = (TextView) dialog.findViewById(R.id.positive);
        btn.setText(btnName);
        // PositiveButtonListener calls the listener stored under R.id.positive, and a null
        // listener hides the button.
        btn.setOnClickListener(new PositiveButtonListener(this));
        setButtonListener(R.id.positive, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lets the fragment add items to the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature must be requested before setContentView, or the Window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_common);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));// WindowFeature を無効にした場合、背景を透明にする必要あり

        // Stored so the setters can reach the layout's views; the local variable shadows this
        // field.
        this.dialog = dialog;

        /*
         * 端末の解像度に対応して幅を変える
         */
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog spans 95% of the screen width, so a 1080 px wide screen gives 1026 px.
        params.width = (int) (metrics.widthPixels * 0.95);
        dialog.getWindow().setAttributes(params);

        return dialog;
    }
}
