/*
 * Lists the two kinds of work log event: clocking in and clocking out.
 */
package si.quasara.managerreport.data;

public enum WorkLogEventType {

	CLOCK_IN,
	CLOCK_OUT

}
