/*
 * Month-and-year picker dialog with an optional day column, built from three NumberPickers. Its
 * arguments give a caller id, a year range, a starting CalendarDate and whether days show; when
 * arguments exist but hold no date, the current date is used. Each picker change updates the
 * selected strings, keeps the day within the month's length and refreshes the label. OK builds a
 * CalendarDate with a one-based month and passes it to the host activity when that host is a
 * DateSelectionListener, or otherwise stores it as a fragment result under CalenderRequest. OK and
 * Cancel both dismiss the dialog.
 */
package com.melmemex.software.pepsico_vb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import dialogs.BaseDialog;

import helpers.Checks;

import inbound.CalendarDate;
import inbound.DateSelectionListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.util.AppUtils;

public class MaterialCalendarDialog extends BaseDialog implements NumberPicker.OnValueChangeListener, View.OnClickListener {
    /**
     * These views are also looked up by hand in onCreateView, so they are set there whether or not
     * binding runs.
     */
    @BindView(R.id.numberPickerForDays)
    NumberPicker dayView;
    @BindView(R.id.numberPickerForMonths)
    NumberPicker monthView;
    @BindView(R.id.textViewSelectedDate)
    TextView textViewSelectedDate;
    @BindView(R.id.numberPickerForYears)
    NumberPicker yearView;
    public DateSelectionListener listener;
    /**
     * Read from KEY_COMING_ID and sent back unchanged in the result bundle.
     */
    public int comingId = 1;
    public CalendarDate selectedDate;
    public int maxYear;
    public int minYear;
    /**
     * Indexes 0 to 11 match both Calendar.MONTH and the month picker's values, so a month's index
     * is its number minus one.
     */
    public final String[] monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * The day is a two-digit string and the month is held both as a name and as a zero-based index
     * string; onClick turns the index back into a one-based month.
     */
    public String selectedDay = "01", selectedMonth = monthNames[0], selectedMonthIndex = "0",
            selectedYear;
    public boolean dayVisible;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.material_calendar_dialog, viewGroup, false);
        textViewSelectedDate = rootView.findViewById(R.id.textViewSelectedDate);
        dayView = rootView.findViewById(R.id.numberPickerForDays);
        monthView = rootView.findViewById(R.id.numberPickerForMonths);
        yearView = rootView.findViewById(R.id.numberPickerForYears);
        rootView.findViewById(R.id.button_individual_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.button_individual_ok).setOnClickListener(this);
        // The host is used as the listener only when it implements DateSelectionListener;
        // otherwise OK falls back to the fragment result.
        if (getContext() instanceof DateSelectionListener) {
            this.listener = (DateSelectionListener) getContext();
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        Bundle data = this.mArguments;
        if (data != null) {
            comingId = data.getInt("KEY_COMING_ID");
            minYear = data.getInt("KEY_MIN_YEAR", 1970);
            // When no maximum is passed, the current year is the upper bound.
            maxYear = data.getInt("KEY_MAX_YEAR", Calendar.getInstance().get(Calendar.YEAR));
            // This value is always replaced below, either by the passed date's year or by the
            // current year.
            selectedYear = String.valueOf(data.getInt("KEY_MAX_YEAR"));
            selectedDate = data.getParcelable("KEY_CALENDER_DATE");
            dayVisible = data.getBoolean("KEY_IS_DAY_VIEW_VISIBLE");
            if (selectedDate == null) {
                Calendar calendar = Calendar.getInstance();
                selectedMonth = monthNames[calendar.get(Calendar.MONTH)];
                selectedMonthIndex = String.valueOf(calendar.get(Calendar.MONTH));
                selectedYear = String.valueOf(calendar.get(Calendar.YEAR));
                int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
                // Days below 10 are padded, so day 7 becomes 07.
                selectedDay =  dayInt <= 9 ? "0" + dayInt : String.valueOf(dayInt);
            }
        }
        // The ranges are set before setValue because NumberPicker clamps any value to its current
        // range.
        yearView.setMinValue(minYear);
        yearView.setMaxValue(maxYear);
        monthView.setMinValue(0);
        monthView.setMaxValue(11);
        // The 12 names cover exactly the range 0 to 11; NumberPicker rejects a displayed-values
        // array shorter than its range.
        monthView.setDisplayedValues(monthNames);
        yearView.setOnValueChangedListener(this);
        monthView.setOnValueChangedListener(this);
        if (selectedDate != null) {
            selectedYear = selectedDate.year;
            // The passed month is taken as one-based, so a month of 3 gives index 2 and the name
            // Mar.
            selectedMonth = monthNames[AppUtils.toInteger(selectedDate.month) - 1];
            selectedMonthIndex = String.valueOf(AppUtils.toInteger(selectedDate.month) - 1);
            yearView.setValue(AppUtils.toInteger(selectedDate.year));
            monthView.setValue(AppUtils.toInteger(selectedDate.month) - 1);
            // The passed day is used only when the day column shows; otherwise selectedDay stays
            // 01.
            if (dayVisible) {
                selectedDay =  selectedDate.day;
            }
        } else {
            yearView.setValue(AppUtils.toInteger(selectedYear));
            monthView.setValue(AppUtils.toInteger(selectedMonthIndex));
        }
        if (dayVisible) {
            dayView.setVisibility(View.VISIBLE);
            // Only the minimum is set here; updateDayRange, called at the end, sets the maximum
            // and the value.
            dayView.setMinValue(1);
            dayView.setOnValueChangedListener(this);
        } else {
            dayView.setVisibility(View.GONE);
        }
        updateSelectedDateText();
        updateDayRange();
    }

    public final void updateSelectedDateText() {
        textViewSelectedDate.setText(selectedMonth + (dayVisible ? " " + selectedDay : "") + " " + selectedYear);
    }

    public final void updateDayRange() {
        if (dayVisible) {
            // Day 1 of the selected month is enough to get its length: index 1 in 2024 gives 29
            // days, and in 2023 gives 28.
            GregorianCalendar gregorianCalendarDayRange = new GregorianCalendar(AppUtils.toInteger(selectedYear), AppUtils.toInteger(selectedMonthIndex), 1);
            int maxDay = gregorianCalendarDayRange.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayView.setMaxValue(maxDay);
            // A day past the month's end moves to its last day, in the picker and in the date returned.
            if (AppUtils.toInteger(selectedDay) > maxDay) {
                selectedDay = String.valueOf(maxDay);
            }
            // The value is set after setMaxValue so that it fits the new range; setValue does not
            // call onValueChange, so this cannot loop back into the listener.
            dayView.setValue(AppUtils.toInteger(selectedDay));
        }
    }

    @Override
    public final void onValueChange(NumberPicker view, int oldVal, int newVal) {
        // Year and month changes re-check the day against the month's length; a day change only
        // pads it, so 5 becomes 05.
        if (view.getId() == R.id.numberPickerForYears) {
            selectedYear =  String.valueOf(newVal);
            updateDayRange();
        } else if (view.getId() == R.id.numberPickerForMonths) {
            selectedMonth = monthNames[newVal];
            selectedMonthIndex =  String.valueOf(newVal);
            updateDayRange();
        } else if (view.getId() == R.id.numberPickerForDays) {
            selectedDay = newVal <= 9 ? "0" + newVal : String.valueOf(newVal);
            updateSelectedDateText();
        }
        // Runs for every picker, so the label also shows a new year or month.
        updateSelectedDateText();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_individual_cancel:
                break;
            case R.id.button_individual_ok:
                CalendarDate dateSt = new CalendarDate();
                dateSt.day = selectedDay;
                // The month goes back to one-based form, so index 1 is returned as 2.
                dateSt.month = String.valueOf(AppUtils.toInteger(selectedMonthIndex) + 1);
                dateSt.year = selectedYear;
                dateSt.dayAvailable = dayVisible;

                // A host that implements DateSelectionListener has to be a TePodActivity, or this
                // cast throws.
                if (listener != null) {
                    ((TePodActivity) listener).onDateSelected(selectedMonth, selectedYear, dateSt);
                } else {
                    // The bundle uses the same keys, KEY_CALENDER_DATE and KEY_COMING_ID, that the
                    // dialog reads its own arguments from.
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("KEY_CALENDER_DATE", dateSt);
                    arguments.putInt("KEY_COMING_ID", comingId);
                    FragmentManager fm = getParentFragmentManager();
                    Checks.checkListener(fm.mResultListeners.get("CalenderRequest"));
                    fm.mResults.put("CalenderRequest", arguments);
                }
                break;
            default:
                // Any other view returns without dismissing the dialog.
                return;
        }
        // Cancel also reaches this line, so it closes the dialog without reporting a date.
        dismiss();
    }
}
