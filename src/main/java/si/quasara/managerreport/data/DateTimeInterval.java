/*
 * Date range with optional ends, used to group report data by day. A null fromDate or toDate makes
 * the interval open. contains treats a missing end as unbounded, while isSameDay and isSameYear
 * return false. The day and year checks truncate both ends through one shared Calendar, guarded by
 * synchronized, in the default time zone. Intervals sort by start date, with a null start first.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Used to keep the data day groups.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DateTimeInterval implements Serializable, Comparable<DateTimeInterval> {

  private Date fromDate;
  private Date toDate;

  /**
   * Mutable scratch calendar reused by the truncation helpers, which is why those helpers are
   * synchronized.
   */
  private Calendar calendar = Calendar.getInstance();

  public DateTimeInterval() {
  }

  public DateTimeInterval(Date fromDate, Date toDate) {
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  public Date getFromDate() {
    return fromDate;
  }

  public void setFromDate(Date fromDate) {
    this.fromDate = fromDate;
  }

  public Date getToDate() {
    return toDate;
  }

  public void setToDate(Date toDate) {
    this.toDate = toDate;
  }

  /**
   * True when both ends fall on the same calendar day once the time of day is dropped, for example
   * 09:00 and 23:59 on one date.
   */
  public boolean isSameDay() {
    if (fromDate == null || toDate == null)
      return false;

    return truncateToDate(fromDate).compareTo(truncateToDate(toDate)) == 0;
  }

  public boolean isSameYear() {
    if (fromDate == null || toDate == null)
      return false;

    return truncateToYear(fromDate).compareTo(truncateToYear(toDate)) == 0;
  }

  /**
   * HOUR and AM_PM are cleared along with HOUR_OF_DAY so no 12-hour field left by setTime can
   * restore the time when the calendar recomputes.
   */
  private synchronized Date truncateToDate(Date timestamp) {
    if (timestamp == null)
      return null;

    calendar.setTime(timestamp);
    calendar.clear(Calendar.HOUR_OF_DAY);
    calendar.clear(Calendar.HOUR);
    calendar.clear(Calendar.AM_PM);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);
    return calendar.getTime();
  }

  private synchronized Date truncateToYear(Date timestamp) {
    if (timestamp == null)
      return null;

    // Reuses the date truncation and then moves to 1 January. The nested call re-enters the same
    // monitor, which Java allows.
    calendar.setTime(truncateToDate(timestamp));
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.MONTH, 0);
    return calendar.getTime();
  }

  /**
   * Both ends are inclusive. A null date throws NullPointerException unless both ends are null.
   */
  public boolean contains(Date date) {
    return (getFromDate() == null || date.compareTo(getFromDate()) >= 0) &&
        (getToDate() == null || date.compareTo(getToDate()) <= 0);
  }

  @Override
  public int compareTo(DateTimeInterval o) {
    // Null starts sort before any set start. Two null starts compare equal whatever their toDate.
    if (fromDate == null && o.fromDate == null) {
      return 0;
    }
    if (o.fromDate == null) {
      return 1;
    }
    if (fromDate == null) {
      return -1;
    }

    return fromDate.compareTo(o.fromDate);
  }

  public boolean isOpen() {
    return toDate == null || fromDate == null;
  }
}
