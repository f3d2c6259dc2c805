/*
 * Wraps a BigDecimal amount that Jackson maps by field. Amounts are combined with add, which
 * returns a new Money and leaves both operands unchanged.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Money implements Serializable {

  private BigDecimal amount;

  public Money() {
  }

  public Money(BigDecimal amount) {
    this.amount = amount;
  }

  public BigDecimal getAmount() {
    return amount;
  }

  /**
   * Both amounts must be non-null. The result takes the larger scale of the two, so 4.00 plus 10.5
   * gives 14.50.
   */
  public Money add(Money money) {
    return new Money(amount.add(money.amount));
  }

  /**
   * Uses signum rather than equals, so both 0 and 0.00 count as zero.
   */
  public boolean isZero() {
    return amount.signum() == 0;
  }
}
