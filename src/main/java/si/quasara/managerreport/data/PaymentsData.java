/*
 * Pair of a payment method name and the amount paid with it, built by SalesIntervalData from its
 * per-method totals. Both fields are set only in the constructor and have no setters. Pairs sort
 * by method name using the default locale collator.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.Collator;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentsData implements Comparable<PaymentsData> {

  private String paymentMethodName;
  private Money amount;

  public PaymentsData(String paymentMethodName, Money amount) {
    this.paymentMethodName = paymentMethodName;
    this.amount = amount;
  }


  public String getPaymentMethodName() {
    return paymentMethodName;
  }

  public Money getAmount() {
    return amount;
  }

  @Override
  public int compareTo(PaymentsData o) {
    return Collator.getInstance().compare(paymentMethodName, o.paymentMethodName);
  }
}
