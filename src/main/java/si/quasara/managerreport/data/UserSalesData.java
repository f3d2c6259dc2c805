/*
 * Accumulates one user's sales as two running money totals, one for invoices and one for dispatch
 * documents, both starting at zero. Callers add amounts through the two add methods, getTotal sums
 * both, and instances sort by public name.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.text.Collator;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
		getterVisibility = JsonAutoDetect.Visibility.NONE,
		setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSalesData implements Comparable<UserSalesData> {


	// Fields

	private String publicName;

	private Money invoicesTotal;

	private Money dispatchDocumentsTotal;


	// Ctors

	public UserSalesData(String publicName) {
		this.publicName = publicName;
		invoicesTotal = new Money(BigDecimal.ZERO);
		dispatchDocumentsTotal = new Money(BigDecimal.ZERO);
	}

	public void addToInvoicesTotal(Money add) {
		// Keeps the value returned by add rather than relying on add to change the field in place.
		invoicesTotal = invoicesTotal.add(add);
	}

	public void addToDispatchDocumentsTotal(Money add) {
		dispatchDocumentsTotal = dispatchDocumentsTotal.add(add);
	}


	// Accessors

	public String getPublicName() {
		return publicName;
	}

	public Money getInvoicesTotal() {
		return invoicesTotal;
	}

	public Money getDispatchDocumentsTotal() {
		return dispatchDocumentsTotal;
	}

	public Money getTotal() {
		return invoicesTotal.add(dispatchDocumentsTotal);
	}

	/**
	 * True only when the dispatch-document total is not zero; for example invoices 100 and
	 * dispatch 0 gives false, so only one total is shown.
	 */
	public boolean isShowSeparateTotals() {
		return !dispatchDocumentsTotal.isZero();
	}


	// Comparable<UserSalesData>

	@Override
	public int compareTo(UserSalesData o) {
		// Collator.getInstance uses the default locale, so the sort order of names can differ
		// between machines.
		return Collator.getInstance().compare(publicName, o.publicName);
	}


}
