/*
 * Holds one organization unit's stock record as a list of entries, filled through addEntry and
 * read back either whole or filtered to the entries whose amount is critical; Jackson binds the
 * fields directly, ignoring getters, setters and unknown JSON properties.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused", "FieldCanBeLocal" })
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
		getterVisibility = JsonAutoDetect.Visibility.NONE,
		setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockRecord extends AbstractRecord {

	private List<StockEntry> entries = new ArrayList<>();

	public StockRecord() {
		super();
	}

	public StockRecord(String vatId, String organizationUnitId, String organizationUnitName, Source source) {
		super(vatId, organizationUnitId, organizationUnitName, source);
	}

	// Returns the record's own list, not a copy, so changes made by callers alter this record.
	public List<StockEntry> getEntries() {
		return entries;
	}

	// Builds a new list on each call, keeping entry order; an empty record gives an empty list.
	public List<StockEntry> getCriticalEntries() {
		List<StockEntry> criticalEntries = new ArrayList<>();
		for (StockEntry entry : entries) {
			if (entry.isAmountCritical()) {
				criticalEntries.add(entry);
			}
		}
		return criticalEntries;
	}

	public void addEntry(StockEntry entry) {
		entries.add(entry);
	}


}
