/*
 * Pairs a user's name with a date-time interval and grows that interval by merging in single-ended
 * intervals from work-log events. canMerge decides whether an event's interval fits the free side
 * of this one without clashing, and merge then fills only the ends still null, so callers check
 * canMerge first. Sorting compares the intervals, placing entries without one last.
 */
package si.quasara.managerreport.data;

import java.io.Serializable;

public class WorkLogInterval implements Serializable, Comparable<WorkLogInterval> {

	private String usersFullName;

	private DateTimeInterval interval;

	public WorkLogInterval() {

	}

	public WorkLogInterval(String usersFullName, DateTimeInterval interval) {
		this.usersFullName = usersFullName;
		this.interval = interval;
	}

	public String getUsersFullName() {
		return usersFullName;
	}

	public void setUsersFullName(String usersFullName) {
		this.usersFullName = usersFullName;
	}

	public DateTimeInterval getDateTimeInterval() {
		return interval;
	}

	public void setInterval(DateTimeInterval interval) {
		this.interval = interval;
	}

	@Override
	public int compareTo(WorkLogInterval o) {
		// Entries without an interval sort after all others, and two such entries count as equal.
		if (interval == null && o.interval == null) {
			return 0;
		}
		if (interval == null) {
			return 1;
		}
		if (o.interval == null) {
			return -1;
		}

		return interval.compareTo(o.getDateTimeInterval());
	}

	public boolean canMerge(WorkLogInterval eventInterval) {
		DateTimeInterval eventDateTimeInterval = eventInterval.getDateTimeInterval();
		if (interval == null || eventDateTimeInterval == null) {
			return true;
		}

		// Only an interval that reports itself open can take another end.
		if (!interval.isOpen()) {
			return false;
		}

		// Both sides already having an end, or in the next check both having a start, would clash.
		if (interval.getToDate() != null && eventDateTimeInterval.getToDate() != null) {
			return false;
		}

		if (interval.getFromDate() != null && eventDateTimeInterval.getFromDate() != null) {
			return false;
		}

		// An event starting after this interval's end cannot attach; for example end 12:00 with
		// start 13:00 is rejected.
		if (interval.getToDate() != null && eventDateTimeInterval.getFromDate() != null &&
				interval.getToDate().before(eventDateTimeInterval.getFromDate())) {
			return false;
		}

		// Likewise an event ending before this interval's start, such as start 08:00 with end
		// 07:00, is rejected.
		if (interval.getFromDate() != null && eventDateTimeInterval.getToDate() != null &&
				eventDateTimeInterval.getToDate().before(interval.getFromDate())) {
			return false;
		}

		return true;
	}

	public void merge(WorkLogInterval eventInterval) {
		DateTimeInterval eventDateTimeInterval = eventInterval.getDateTimeInterval();
		if (interval == null) {
			// Adopts the event's interval object itself, so later merges also change the object
			// the event holds.
			interval = eventDateTimeInterval;
		} else if (eventDateTimeInterval != null) {
			// Only null ends are filled; an end that is already set is never overwritten.
			if (interval.getToDate() == null && eventDateTimeInterval.getToDate() != null) {
				interval.setToDate(eventDateTimeInterval.getToDate());
			}
			if (interval.getFromDate() == null &&eventDateTimeInterval.getFromDate() != null) {
				interval.setFromDate(eventDateTimeInterval.getFromDate());
			}
		}
	}
}
