/*
 * Per-product sales line with its quantity, amount and product group, all set through the
 * constructor. Lines sort by product name with a primary-strength collator, which ignores
 * differences such as case and accents. Ties fall back to comparing product ids as plain strings.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.text.Collator;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaleForProduct implements Serializable, Comparable<SaleForProduct> {

  private String productId;
  private String productName;
  private Quantity quantity;
  private Money amount;
  private String groupName;
  private String groupId;

  public SaleForProduct() {
  }

  public SaleForProduct(String productId, String productName, Quantity quantity, Money amount, String groupName, String groupId) {
    this.productId = productId;
    this.productName = productName;
    this.quantity = quantity;
    this.amount = amount;
    this.groupName = groupName;
    this.groupId = groupId;
  }

  public String getProductId() {
    return productId;
  }

  public String getGroupName() {
    return groupName;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getProductName() {
    return productName;
  }

  public Quantity getQuantity() {
    return quantity;
  }

  public Money getAmount() {
    return amount;
  }

  @Override
  public int compareTo(SaleForProduct o) {
    // Each comparison gets its own collator, so setting the strength here does not affect other
    // callers.
    Collator collator = Collator.getInstance();
    collator.setStrength(Collator.PRIMARY);
    int nameCompareResult = collator.compare(productName, o.getProductName());
    // Example: "Cafe" and "café" tie at primary strength, so the ids decide. "12" sorts before "7"
    // because the comparison goes character by character. Product ids must be non-null whenever
    // names tie.
    return (nameCompareResult == 0 ? productId.compareTo(o.getProductId()) : nameCompareResult);
  }
}
