/*
 * Sales figures for one date-time interval: invoice and dispatch document amounts keyed by user
 * name, payment totals keyed by method, and per-product sales lines. Getters build derived views
 * on demand: per-user summaries merged from both user maps, payment pairs, and sums that default
 * to zero Money. Intervals sort by start date in descending order.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesIntervalData implements Serializable, Comparable<SalesIntervalData> {

  // publicName to money map
  private Map<String, Money> invoiceAmountsByUser = new HashMap<>();
  // publicName to money map
  private Map<String, Money> dispatchDocumentAmountsByUser = new HashMap<>();
  /**
   * Unlike the per-user maps, this map accumulates amounts when the same method is added more than
   * once.
   */
  private Map<String, Money> paymentsByPaymentMethod = new HashMap<>();

  private DateTimeInterval dateTimeInterval;
  private List<SaleForProduct> saleForProducts = new ArrayList<>();

  public SalesIntervalData() {
  }

  public SalesIntervalData(DateTimeInterval dateTimeInterval) {
    this.dateTimeInterval = dateTimeInterval;
  }

  public void addInvoiceAmount(String userName, Money amount) {
    // put replaces any earlier amount for the same user, so repeated calls keep only the last
    // value instead of summing.
    invoiceAmountsByUser.put(userName, amount);
  }

  public void addPaymentByMethodAmount(String paymentMethodName, Money amount) {
    if (!paymentsByPaymentMethod.containsKey(paymentMethodName))
      paymentsByPaymentMethod.put(paymentMethodName, amount);
    else {
      // An existing method's amount is replaced by the old amount plus the new one: adding 10 and
      // then 5 for one method stores 15.
      paymentsByPaymentMethod.put(paymentMethodName, paymentsByPaymentMethod.get(paymentMethodName).add(amount));
    }
  }

  public void addDispatchDocumentAmount(String userName, Money amount) {
    // Same replace-on-repeat behaviour as invoices.
    dispatchDocumentAmountsByUser.put(userName, amount);
  }

  public void addSaleForProduct(SaleForProduct saleForProduct) {
    saleForProducts.add(saleForProduct);
  }

  public List<SaleForProduct> getSaleForProducts() {
    // Sorts the stored list in place, by product name and then id.
    Collections.sort(saleForProducts);
    return saleForProducts;
  }

  public List<PaymentsData> getPaymentsData() {
    // The order follows HashMap iteration and is unspecified, so callers that need method-name
    // order must sort the result.
    List<PaymentsData> data = new ArrayList<>();
    for (Map.Entry<String, Money> entry : paymentsByPaymentMethod.entrySet()) {
      data.add(new PaymentsData(entry.getKey(), entry.getValue()));
    }
    return data;
  }

  public List<UserSalesData> getUserSalesData() {
    // Merges both user maps into one summary per name, so a user with both invoices and dispatch
    // documents gets a single entry holding both totals. The list is then sorted by
    // UserSalesData's own ordering.
    Map<String, UserSalesData> data = new HashMap<>();

    for (Map.Entry<String, Money> invoicesUserEntry : invoiceAmountsByUser.entrySet()) {
      UserSalesData userSalesData = getOrAddUserSalesData(data, invoicesUserEntry.getKey());
      userSalesData.addToInvoicesTotal(invoicesUserEntry.getValue());
    }

    for (Map.Entry<String, Money> dispatchDocumentsUserEntry : dispatchDocumentAmountsByUser.entrySet()) {
      UserSalesData userSalesData = getOrAddUserSalesData(data, dispatchDocumentsUserEntry.getKey());
      userSalesData.addToDispatchDocumentsTotal(dispatchDocumentsUserEntry.getValue());
    }

    ArrayList<UserSalesData> userSalesDatas = new ArrayList<>(data.values());
    Collections.sort(userSalesDatas);
    return userSalesDatas;
  }

  private UserSalesData getOrAddUserSalesData(Map<String, UserSalesData> data, String publicName) {
    if (!data.containsKey(publicName)) {
      UserSalesData userSalesData = new UserSalesData(publicName);
      data.put(publicName, userSalesData);
    }
    return data.get(publicName);
  }

  public Map<String, Money> getInvoiceAmountsByUser() {
    return invoiceAmountsByUser;
  }

  public Map<String, Money> getDispatchDocumentAmountsByUser() {
    return dispatchDocumentAmountsByUser;
  }

  /**
   * Total of all invoices and dispatch documents.
   */
  public Money getTotalRevenue() {
    return getInvoicesTotal().add(getDispatchDocumentsTotal());
  }

  public Money getTotalPayments() {
    return getTotal(paymentsByPaymentMethod.values());
  }

  public Money getDispatchDocumentsTotal() {
    return getTotal(dispatchDocumentAmountsByUser.values());
  }

  public Money getInvoicesTotal(){
    return getTotal(invoiceAmountsByUser.values());
  }

  /**
   * Seeds the sum with the first value and adds the rest. An empty collection gives a new zero
   * Money.
   */
  private Money getTotal(Collection<Money> values) {
    Money total = null;
    for (Money money : values) {
      if (total == null) {
        total = money;
        continue;
      }
      total = total.add(money);
    }
    return total == null ? new Money(BigDecimal.ZERO) : total;
  }

  public DateTimeInterval getDateTimeInterval() {
    return dateTimeInterval;
  }

  public void setDateTimeInterval(DateTimeInterval dateTimeInterval) {
    this.dateTimeInterval = dateTimeInterval;
  }

  @Override
  public int compareTo(SalesIntervalData o) {
    // The arguments are swapped relative to DateTimeInterval, which puts the newest start first. A
    // null dateTimeInterval on either side throws NullPointerException.
    return o.dateTimeInterval.compareTo(dateTimeInterval);
  }

  /**
   * True when this interval's dispatch document sum is non-zero.
   */
  public boolean isShowSeparateTotals() {
    return !getDispatchDocumentsTotal().isZero();
  }
}
