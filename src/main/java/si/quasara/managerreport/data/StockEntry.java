/*
 * Records a product's stock amount and an optional critical level, and tells whether the amount
 * has fallen to that level.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
		getterVisibility = JsonAutoDetect.Visibility.NONE,
		setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockEntry implements Serializable {

	private String productName;

	private BigDecimal amount;

	private BigDecimal criticalAmount;

	/**
	 * For JSON serialization.
	 */
	public StockEntry() {

	}

	public StockEntry(String productName, BigDecimal amount, BigDecimal criticalAmount) {
		this.productName = productName;
		this.amount = amount;
		this.criticalAmount = criticalAmount;
	}

	/**
	 * An entry without a critical amount is never critical. compareTo ignores scale, so both 3.0
	 * against 3 and 2 against 3 count as critical.
	 */
	public boolean isAmountCritical() {
		return criticalAmount != null && amount.compareTo(criticalAmount) <= 0;
	}
}
