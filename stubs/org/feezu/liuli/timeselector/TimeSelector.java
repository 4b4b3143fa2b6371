// Stand-in for the liuli TimeSelector library: a date picker then a time picker, limited to the given range, handing the chosen time to the result handler.
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The range and the result use the format the caller gives the range in, "yyyy-MM-dd HH:mm". */
public class TimeSelector {

    public static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException("range must be " + FORMAT + ": " + startDate + " / " + endDate, e);
        }
    }

    /**
     * Shows the platform's date dialog and then its time dialog, unlike the library, which shows
     * one dialog of scroll wheels; the chosen time is then clamped to the range.
     */
    public void show() {
        final Calendar chosen = (Calendar) start.clone();
        DatePickerDialog date = new DatePickerDialog(context, (view, year, month, day) -> {
            chosen.set(year, month, day);
            new TimePickerDialog(context, (timeView, hour, minute) -> {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
                if (chosen.before(start)) chosen.setTime(start.getTime());
                if (chosen.after(end)) chosen.setTime(end.getTime());
                handler.handle(format.format(chosen.getTime()));
            }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true).show();
        }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        date.getDatePicker().setMinDate(start.getTimeInMillis());
        date.getDatePicker().setMaxDate(end.getTimeInMillis());
        date.show();
    }
}
