package fenrilio.com.eatlog.db.dao;

import java.io.Serializable;

/**
 * bsテーブルのレコード
 * Class: Record
 */
public class Record implements Serializable {
    /**
     * Filled from _id when reading; insert does not write it.
     */
    public int    id;
    public long   timestamp;    // 登録日（ミリ秒）
    public String comment;      // コメント
    public long   updateDate;   // 登録/更新日時
}
