/*
 * Static helpers that convert dp to pixels and size layout columns from the screen's shorter side,
 * so column widths match in portrait and landscape.
 */
package fenrilio.com.eatlog.common.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

	public static int getShortSide(Context context)
	{
        Display disp = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        disp.getMetrics(outMetrics);
        return (outMetrics.widthPixels < outMetrics.heightPixels) ? outMetrics.widthPixels : outMetrics.heightPixels;
	
	}
	
	public static int dpToPx(Context context, double dp){
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		
		// Adding 0.5 before the int cast rounds to nearest: at density 1.5, 15 dp gives 22.5 + 0.5
		// = 23 px.
		return (int) (display.density * dp + 0.5);
	}
	/**
	 * カラムの幅を取得する
	 *
	 * 端末の解像度から、カラムの幅を算出
	 * カラムの数とマージンをもとに算出
	 * 
	 * @param context
	 * @param columnCnt 縦のカラム数
	 * @param leftMarginAndrigtMargin 端末の左端と右端のマージンの合計値
	 */
	public static int getColumnWidth(Context context, int columnCnt, int leftMarginAndrigtMargin)
	{
		// Example: a 720 px short side, 20 px of margins and 4 columns give (720 - 20) / 4 = 175
		// px; integer division drops the remainder, and a columnCnt of zero throws
		// ArithmeticException.
		return (getShortSide(context) - leftMarginAndrigtMargin) / columnCnt;
		
	}
}
