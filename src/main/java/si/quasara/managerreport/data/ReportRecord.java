/*
 * Report record for one organization unit, holding sales intervals, open tables, credentials and
 * work-log events that callers add one at a time. Totals are summed on demand across intervals or
 * open tables and fall back to a zero Money when there is nothing to sum. Several getters sort
 * their backing list in place before returning it. As a result the stored order changes whenever
 * they are called, and callers receive the live list.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalTime;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportRecord extends AbstractRecord {

  /**
   * Written and read as "HH:mm:ss.SSS" text by the custom serializer and deserializer.
   */
  @JsonDeserialize(using = CustomLocalTimeDeserializer.class)
  @JsonSerialize(using = CustomLocalTimeSerializer.class)
  private LocalTime dayBoundary;

  private List<Credentials> credentials = new ArrayList<>();
  private List<SalesIntervalData> intervalsData = new ArrayList<>();
  private List<OpenTableData> openTables = new ArrayList<>();
  private List<WorkLogEvent> workLogEvents = new ArrayList<>();

  public ReportRecord() {
  }

  public ReportRecord(String vatId, String organizationUnitId, String organizationUnitName, Source source) {
    super(vatId, organizationUnitId, organizationUnitName, source);
  }

  public void addSalesIntervalData(SalesIntervalData data) {
    intervalsData.add(data);
  }

  public List<SalesIntervalData> getSalesIntervalsData() {
    // Sorts the stored list itself. SalesIntervalData orders by newest start first, so index 0 is
    // the latest interval.
    Collections.sort(intervalsData);
    return intervalsData;
  }

  public List<SalesIntervalData> getReverseSalesIntervalsData() {
    List<SalesIntervalData> intervalsData = getSalesIntervalsData();
    // Reverses the same stored list that was just sorted, leaving the record's list oldest first
    // until the next sort.
    Collections.reverse(intervalsData);
    return intervalsData;
  }

  public void addOpenTableData(OpenTableData data) {
    openTables.add(data);
  }

  public List<OpenTableData> getOpenTables() {
    Collections.sort(openTables);
    return openTables;
  }

  public List<Credentials> getCredentials() {
    return credentials;
  }

  public void addCredentials(Credentials credentials) {
    this.credentials.add(credentials);
  }

  public Integer getOpenTablesCount() {
    return openTables.size();
  }

  /**
   * Takes the first table's total as the starting sum and adds each following one. With no tables,
   * zeroIfNull returns zero.
   */
  public Money getOpenTablesTotal() {
    Money total = null;
    for (OpenTableData openTableData : openTables) {
      if (total == null) {
        total = openTableData.getOrderGrossTotal();
        continue;
      }

      total = total.add(openTableData.getOrderGrossTotal());
    }
    return zeroIfNull(total);
  }

  /**
   * Uses the same seeded summing over each interval's revenue, which is invoices plus dispatch
   * documents. It iterates the list without sorting it.
   */
  public Money getTotalRevenue() {
    Money total = null;
    for (SalesIntervalData salesIntervalData : intervalsData) {
      if (total == null) {
        total = salesIntervalData.getTotalRevenue();
        continue;
      }

      total = total.add(salesIntervalData.getTotalRevenue());
    }
    return zeroIfNull(total);
  }

  public Money getInvoicesTotal() {
    Money total = null;
    for (SalesIntervalData salesIntervalData : intervalsData) {
      if (total == null) {
        total = salesIntervalData.getInvoicesTotal();
        continue;
      }

      total = total.add(salesIntervalData.getInvoicesTotal());
    }
    return zeroIfNull(total);
  }

  public Money getDispatchDocumentsTotal() {
    Money total = null;
    for (SalesIntervalData salesIntervalData : intervalsData) {
      if (total == null) {
        total = salesIntervalData.getDispatchDocumentsTotal();
        continue;
      }

      total = total.add(salesIntervalData.getDispatchDocumentsTotal());
    }
    return zeroIfNull(total);
  }

  /**
   * True when the dispatch document totals summed across all intervals are non-zero.
   */
  public boolean isShowSeparateTotals() {
    return !getDispatchDocumentsTotal().isZero();
  }

  private Money zeroIfNull(Money total) {
    return total == null ? new Money(BigDecimal.ZERO) : total;
  }

  public void addWorkLogEvent(WorkLogEvent workLogEvent) {
    workLogEvents.add(workLogEvent);
  }

  public List<WorkLogEvent> getWorkLogEvents() {
    return workLogEvents;
  }

  /**
   * The offset counts from the newest interval because the list is sorted first. An offset outside
   * the list throws IndexOutOfBoundsException.
   */
  public SalesIntervalData intervalData(int offset) {
    return getSalesIntervalsData().get(offset);
  }

  /**
   * Sorts the work-log events and reverses them, leaving the stored list in reverse natural order.
   * It then returns the first matching event in that order. A name with no event throws
   * IllegalArgumentException.
   */
  public WorkLogEvent getFirstUsersEvent(String usersFullName) {
    Collections.sort(workLogEvents);
    Collections.reverse(workLogEvents);
    for (WorkLogEvent event : workLogEvents) {
      if (event.getUsersFullName().equals(usersFullName))
        return event;
    }
    throw new IllegalArgumentException("Where did that username came from?");

  }

  public LocalTime getDayBoundary() {
    return dayBoundary;
  }

  public void setDayBoundary(LocalTime dayBoundary) {
    this.dayBoundary = dayBoundary;
  }

  public boolean isDayBoundarySet() {
    // Midnight counts as unset: 00:00 gives false, while 06:00 or 00:30 gives true. Seconds are
    // ignored.
    return dayBoundary != null && (dayBoundary.getHourOfDay() != 0 || dayBoundary.getMinuteOfHour() != 0);
  }
}
