package fenrilio.com.eatlog.app.calender;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * 設定したタイムゾーンの0時時刻を取得
     * @return  日付取得
     */
    public static Calendar today() {
            Calendar calendar = Calendar.getInstance();
            return dateOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * グリッド開始日（日曜日）の前日を取得
     * @param year  年
     * @param month 月（1月=0）
     * @return  日付取得
     */
    public static Calendar dayBeforeGrid(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this always lands on the Saturday before the
        // grid's first Sunday. For example, a month starting on Wednesday (4) steps back 4 days.
        int diff = -1 * cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DATE, diff);

        return cal;
    }

    /**
     * 日付インスタンス生成
     * @param year  年
     * @param month 月（1月=0）
     * @param day   日
     * @return  日付取得
     */
    public static Calendar dateOf(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time fields, so equal dates give equal millis, and records are
        // matched to cells by exact value.
        cal.clear();
        cal.set(year, month, day);

        return cal;
    }

    /**
     * 今日を取得
     * @return ミリ秒取得
     */
    public static long todayMillis() {
        return today().getTimeInMillis();
    }

    /**
     * Returns 42 days after dayBeforeGrid, which is the grid's last cell, because the cells start
     * one day after it.
     */
    public static Calendar gridEnd(int year, int month) {
        final Calendar calendar = dayBeforeGrid(year, month);
        /* Grid size: 6 weeks * 7 days per week */
        calendar.add(Calendar.DATE, 6 * 7);
        return calendar;
    }
}
