/*
 * Snapshot of one open order: its identifiers, sales agent, gross total, optional comment, line
 * items and two timestamps. Inactivity is measured against the current clock on every call, so
 * isInactive and getInactiveMinutes change as time passes with no change of state. Orders sort by
 * service point name through the locale collator, and a missing name counts as empty.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenTableData implements Serializable, Comparable<OpenTableData> {

  /**
   * Shared instance built with the no-arg constructor. Its lines list is mutable, so a change made
   * through it would be seen everywhere EMPTY is used.
   */
  public static final OpenTableData EMPTY = new OpenTableData();

  private String orderId;
  private String servicePointName;
  private String salesAgent;
  private Money orderGrossTotal;
  private String comment;
  private Date openedTimestamp;
  private Date inactiveTimestamp;
  private List<Line> lines = new ArrayList<>();

  public OpenTableData() {
  }

  public OpenTableData(String orderId, String servicePointName, String salesAgent, Money orderGrossTotal, String comment, Date openedTimestamp, Date inactiveTimestamp, List<Line> lines) {
    this.orderId = orderId;
    this.servicePointName = servicePointName;
    this.salesAgent = salesAgent;
    this.orderGrossTotal = orderGrossTotal;
    this.comment = comment;
    this.openedTimestamp = openedTimestamp;
    this.inactiveTimestamp = inactiveTimestamp;
    // The given list is stored as passed, and a null argument replaces the default empty list.
    this.lines = lines;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getServicePointName() {
    // Returning an empty string keeps the collator in compareTo from receiving null.
    if (servicePointName == null)
      return "";
    return servicePointName;
  }

  public void setServicePointName(String servicePointName) {
    this.servicePointName = servicePointName;
  }

  public String getSalesAgent() {
    return salesAgent;
  }

  public void setSalesAgent(String salesAgent) {
    this.salesAgent = salesAgent;
  }

  public Money getOrderGrossTotal() {
    return orderGrossTotal;
  }

  public void setOrderGrossTotal(Money orderGrossTotal) {
    this.orderGrossTotal = orderGrossTotal;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  @Override
  public int compareTo(OpenTableData o) {
    return Collator.getInstance().compare(getServicePointName(), o.getServicePointName());
  }

  public List<Line> getLines() {
    return lines;
  }

  public void setLines(List<Line> lines) {
    this.lines = lines;
  }

  public Date getOpenedTimestamp() {
    return openedTimestamp;
  }

  public void setOpenedTimestamp(Date openedTimestamp) {
    this.openedTimestamp = openedTimestamp;
  }

  public Date getInactiveTimestamp() {
    return inactiveTimestamp;
  }

  public void setInactiveTimestamp(Date inactiveTimestamp) {
    this.inactiveTimestamp = inactiveTimestamp;
  }

  /**
   * Whole minutes since inactiveTimestamp, truncated by integer division: 150 seconds later gives
   * 2. The result is zero when no timestamp is set or it lies in the future.
   */
  public long getInactiveMinutes() {
    if (!isInactive())
      return 0;
    // Dividing the milliseconds by 60 and then by 1000 is the same as dividing by 60000.
    return (new Date().getTime() - inactiveTimestamp.getTime()) / 60 / 1000;
  }

  public boolean isInactive() {
    if (inactiveTimestamp == null)
      return false;

    // A timestamp equal to now still counts as active, because after is strict.
    return new Date().after(inactiveTimestamp);
  }
}
