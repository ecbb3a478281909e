/*
 * Stand-in for Bmob's Android SDK (cn.bmob.v3), which no registry serves: a date column's value.
 * See README.
 */
package cn.bmob.v3.datatype;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BmobDate {

    private final Date date;

    public BmobDate(Date date) {
        this.date = date;
    }

    /**
     * The form in which BmobObject.save stores the date.
     */
    @Override
    public String toString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
