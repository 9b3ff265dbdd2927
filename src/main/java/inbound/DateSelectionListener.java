package inbound;

/* Receives the date chosen in the calendar dialog. */
public interface DateSelectionListener {
    /**
     * monthName and year arrive as text beside the date.
     */
    void onDateSelected(String monthName, String year, CalendarDate date);
}
