/*
 * Records one clock-in or clock-out by a user at a point in time, bound by Jackson through its
 * fields. Events sort by timestamp and then by name under the default locale's collation. Each
 * event can be turned into a WorkLogInterval with only one end set, ready to be merged into a
 * larger interval.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.text.Collator;
import java.util.Date;

@SuppressWarnings("unused")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
		getterVisibility = JsonAutoDetect.Visibility.NONE,
		setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkLogEvent implements Serializable, Comparable<WorkLogEvent> {

	private String usersFullName;

	private WorkLogEventType type;

	private Date timestamp;

	/**
	 * For JSON serialization.
	 */
	public WorkLogEvent() {

	}

	public WorkLogEvent(String usersFullName, WorkLogEventType type, Date timestamp) {
		this.usersFullName = usersFullName;
		this.type = type;
		this.timestamp = timestamp;
	}

	public String getUsersFullName() {
		return usersFullName;
	}

	public void setUsersFullName(String usersFullName) {
		this.usersFullName = usersFullName;
	}

	public WorkLogEventType getType() {
		return type;
	}

	public void setType(WorkLogEventType type) {
		this.type = type;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public int compareTo(WorkLogEvent o) {
		// Throws NullPointerException if this timestamp is null, which the no-argument constructor
		// leaves until setTimestamp is called.
		int timestampCompare = timestamp.compareTo(o.timestamp);
		if (timestampCompare != 0) {
			return timestampCompare;
		}
		return Collator.getInstance().compare(usersFullName, o.usersFullName);
	}

	public WorkLogInterval getWorkLogInterval() {
		// A clock-in sets only the start and a clock-out only the end, leaving the other side null
		// for a later merge to fill. Any other type throws, and a null type makes the switch throw
		// NullPointerException.
		switch (type) {
			case CLOCK_IN:
				return new WorkLogInterval(usersFullName, new DateTimeInterval(timestamp, null));
			case CLOCK_OUT:
				return new WorkLogInterval(usersFullName, new DateTimeInterval(null, timestamp));
			default:
				throw new IllegalArgumentException("Unknown work log event type" + type);
		}
	}
}
