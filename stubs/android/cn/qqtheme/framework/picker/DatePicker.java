/*
 * Builds the picker only when show() runs, from the range and selection set beforehand, and puts
 * it in an AlertDialog that is centred by default. AndroidPicker's DatePicker is a bottom popup of
 * scrolling wheels whose style setters change how it draws.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Small working replacement of AndroidPicker's DatePicker: a year-month(-day) picker of Android
 * NumberPickers in a dialog, kept within the range given; it hands the listener zero-padded values.
 * The style setters only keep their values: the platform pickers draw themselves.
 */
public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private final int mode;
    private int[] start = {2000, 1, 1};
    private int[] end = {2050, 12, 31};
    private int[] selected;
    private CharSequence title;
    private int gravity = Gravity.CENTER;
    private OnDatePickListener listener;
    private NumberPicker year, month, day;
    int textPadding, topHeight, topLineColor, topLineHeight, titleTextColor, titleTextSize, cancelTextColor,
            cancelTextSize, submitTextColor, submitTextSize, labelTextColor, textColor, otherTextColor, textSize;
    boolean useWeight;
    WheelView.LineConfig lineConfig;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar c = Calendar.getInstance();
        selected = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month) {
        setRangeEnd(year, month, 31);
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        year = add(row);
        month = add(row);
        day = mode == YEAR_MONTH_DAY ? add(row) : null;
        range(year, start[0], end[0]);
        year.setValue(selected[0]);
        range(month, 1, 12);
        month.setValue(selected[1]);
        if (day != null) {
            range(day, 1, 31);
            day.setValue(selected[2]);
        }
        limit();
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limit();
            }
        };
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String y = String.valueOf(year.getValue());
                        String m = String.format(Locale.US, "%02d", month.getValue());
                        if (listener instanceof OnYearMonthDayPickListener) {
                            ((OnYearMonthDayPickListener) listener).onDatePicked(y, m, String.format(Locale.US, "%02d", day.getValue()));
                        } else if (listener instanceof OnYearMonthPickListener) {
                            ((OnYearMonthPickListener) listener).onDatePicked(y, m);
                        }
                    }
                }).create();
        dialog.getWindow().setGravity(gravity);
        dialog.show();
    }

    private NumberPicker add(LinearLayout row) {
        NumberPicker picker = new NumberPicker(activity);
        row.addView(picker);
        return picker;
    }

    /** Keeps month and day within the range and the chosen month's length. */
    private void limit() {
        int y = year.getValue();
        range(month, y == start[0] ? start[1] : 1, y == end[0] ? end[1] : 12);
        if (day != null) {
            int m = month.getValue();
            Calendar c = Calendar.getInstance();
            c.set(y, m - 1, 1);
            range(day, y == start[0] && m == start[1] ? start[2] : 1,
                    y == end[0] && m == end[1] ? end[2] : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /** Sets the bounds in an order that never has min above max; the value is clamped into them. */
    private static void range(NumberPicker picker, int min, int max) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setTextColor(int textColor, int otherTextColor) {
        this.textColor = textColor;
        this.otherTextColor = otherTextColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLineConfig(WheelView.LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }
}
