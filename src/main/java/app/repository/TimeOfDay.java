package app.repository;

/* Splits a number of minutes into whole hours and remaining minutes. */
public final class TimeOfDay {
    public final int hours;
    public final int minutes;

    /**
     * Example: 660 gives hours 11 and minutes 0; a negative input gives negative parts.
     */
    public TimeOfDay(int totalMinutes) {
        this.hours = totalMinutes / 60;
        this.minutes = totalMinutes % 60;
    }

    public String toString() {
        return this.hours + ":" + this.minutes + '}';
    }
}
