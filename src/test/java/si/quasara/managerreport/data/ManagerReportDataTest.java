/*
 * Tests the report data classes with hand-built figures. It covers sums over sales intervals,
 * users and payment methods, the critical-stock filter, and merging clock-in and clock-out events.
 * It also covers open-table totals and inactivity, and day checks on date intervals. Helpers build
 * Money from decimal strings and December dates on the hour. Amounts are compared as BigDecimal
 * values, so scale matters.
 */
package si.quasara.managerreport.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class ManagerReportDataTest {

	private static Money money(String amount) {
		return new Money(new BigDecimal(amount));
	}

	/**
	 * BigDecimal equality also compares scale, so the expected strings carry the two decimals that
	 * the summed inputs produce.
	 */
	private static void assertAmount(String expected, Money actual) {
		assertEquals(new BigDecimal(expected), actual.getAmount());
	}

	/**
	 * Builds a local date in the default time zone, with minutes and seconds at zero.
	 */
	private static Date december(int day, int hour) {
		return new GregorianCalendar(2026, Calendar.DECEMBER, day, hour, 0).getTime();
	}

	@Test
	public void reportFiguresAddUpIntervalsUsersAndPayments() {
		ReportRecord report = new ReportRecord("SI1", "7", "Bar", Source.ADVANTIK);
		SalesIntervalData morning = new SalesIntervalData(new DateTimeInterval(december(10, 6), december(10, 14)));
		morning.addInvoiceAmount("Bor", money("4.00"));
		morning.addInvoiceAmount("Ana", money("10.50"));
		morning.addDispatchDocumentAmount("Bor", money("2.00"));
		morning.addPaymentByMethodAmount("Cash", money("10.00"));
		morning.addPaymentByMethodAmount("Card", money("2.00"));
		morning.addPaymentByMethodAmount("Cash", money("4.50"));
		SalesIntervalData evening = new SalesIntervalData(new DateTimeInterval(december(10, 14), december(10, 22)));
		evening.addInvoiceAmount("Ana", money("5.00"));
		evening.addDispatchDocumentAmount("Ana", money("0.00"));
		report.addSalesIntervalData(morning);
		report.addSalesIntervalData(evening);

		// Invoices are 4.00 + 10.50 + 5.00 = 19.50 and dispatch documents are 2.00 + 0.00 = 2.00.
		// Revenue over both intervals is therefore 21.50.
		assertAmount("21.50", report.getTotalRevenue());
		assertAmount("19.50", report.getInvoicesTotal());
		assertAmount("2.00", report.getDispatchDocumentsTotal());
		// The assertions expect separate totals only where both invoice and dispatch amounts are
		// nonzero. The report and Bor have both, while the evening's dispatch is 0.00 and Ana has
		// invoices alone.
		assertTrue(report.isShowSeparateTotals());
		assertFalse(evening.isShowSeparateTotals());

		// Ana is expected at index 0 and Bor at index 1, though Bor's amounts were added first.
		// Bor's total is 4.00 invoiced plus 2.00 dispatched.
		List<UserSalesData> users = morning.getUserSalesData();
		assertEquals(2, users.size());
		assertEquals("Bor", users.get(1).getPublicName());
		assertAmount("4.00", users.get(1).getInvoicesTotal());
		assertAmount("6.00", users.get(1).getTotal());
		assertTrue(users.get(1).isShowSeparateTotals());
		assertFalse(users.get(0).isShowSeparateTotals());

		List<PaymentsData> payments = morning.getPaymentsData();
		// Natural order puts Card before Cash. The two Cash payments of 10.00 and 4.50 merge into
		// 14.50, and adding Card's 2.00 gives 16.50.
		Collections.sort(payments);
		assertEquals("Cash", payments.get(1).getPaymentMethodName());
		assertAmount("14.50", payments.get(1).getAmount());
		assertAmount("16.50", morning.getTotalPayments());
	}

	@Test
	public void criticalEntriesAreAtOrBelowTheirCriticalAmount() {
		// Gin (2 against 3) and Rum (3.0 against 3) are at or below their critical levels. Tonic
		// is above its level and Ice has none, so the expected list is Gin and Rum in insertion
		// order.
		StockRecord stock = new StockRecord("SI1", "7", "Bar", Source.MICROCOCKTAIL);
		StockEntry gin = new StockEntry("Gin", new BigDecimal("2"), new BigDecimal("3"));
		StockEntry rum = new StockEntry("Rum", new BigDecimal("3.0"), new BigDecimal("3"));
		stock.addEntry(gin);
		stock.addEntry(new StockEntry("Tonic", new BigDecimal("40"), new BigDecimal("10")));
		stock.addEntry(rum);
		stock.addEntry(new StockEntry("Ice", BigDecimal.ZERO, null));

		assertEquals(Arrays.asList(gin, rum), stock.getCriticalEntries());
	}

	@Test
	public void clockInAndClockOutMergeIntoOneClosedInterval() {
		// A clock-in opens an interval. It is expected to refuse another clock-in and a clock-out
		// before its start, to accept a merge with a null-dated interval, and then to close on a
		// later clock-out.
		WorkLogInterval interval = new WorkLogEvent("Ana", WorkLogEventType.CLOCK_IN, december(10, 6)).getWorkLogInterval();
		WorkLogInterval clockOut = new WorkLogEvent("Ana", WorkLogEventType.CLOCK_OUT, december(10, 14)).getWorkLogInterval();
		WorkLogInterval secondClockIn = new WorkLogEvent("Ana", WorkLogEventType.CLOCK_IN, december(10, 7)).getWorkLogInterval();

		assertFalse(interval.canMerge(secondClockIn));
		assertFalse(interval.canMerge(new WorkLogEvent("Ana", WorkLogEventType.CLOCK_OUT, december(10, 5)).getWorkLogInterval()));
		interval.merge(new WorkLogInterval("Ana", null));
		assertTrue(interval.canMerge(clockOut));
		interval.merge(clockOut);

		DateTimeInterval merged = interval.getDateTimeInterval();
		assertEquals(december(10, 6), merged.getFromDate());
		assertEquals(december(10, 14), merged.getToDate());
		assertFalse(merged.isOpen());
		// Once the interval is closed, it accepts no further clock-out.
		assertFalse(interval.canMerge(new WorkLogEvent("Ana", WorkLogEventType.CLOCK_OUT, december(10, 15)).getWorkLogInterval()));
	}

	@Test
	public void openTablesAreCountedSummedAndTimedFromInactivity() {
		// Inactivity is measured against the current time. The date 30 minutes back is expected to
		// give 30 inactive minutes, and the date one minute ahead to give 0.
		Date now = new Date();
		OpenTableData idle = new OpenTableData("1", "Table 1", "Ana", money("12.40"), null, now,
				new Date(now.getTime() - 30 * 60 * 1000), new ArrayList<>());
		OpenTableData busy = new OpenTableData("2", "Table 2", "Bor", money("5.00"), null, now,
				new Date(now.getTime() + 60 * 1000), new ArrayList<>());
		ReportRecord report = new ReportRecord("SI1", "7", "Bar", Source.ADVANTIK);
		// A report with no open tables has a zero total, not a null one.
		assertTrue(report.getOpenTablesTotal().isZero());
		report.addOpenTableData(idle);
		report.addOpenTableData(busy);

		// The count is 2, and 12.40 plus 5.00 gives 17.40.
		assertEquals(Integer.valueOf(2), report.getOpenTablesCount());
		assertAmount("17.40", report.getOpenTablesTotal());
		assertTrue(idle.isInactive());
		assertEquals(30, idle.getInactiveMinutes());
		assertFalse(busy.isInactive());
		assertEquals(0, busy.getInactiveMinutes());
	}

	@Test
	public void dayGroupsKnowTheirDayAndWhatTheyContain() {
		// An interval that ends at 01:00 the next day does not fall on one day. contains is
		// checked for a date inside the range and one outside it.
		DateTimeInterval day = new DateTimeInterval(december(10, 6), december(10, 22));

		assertTrue(day.isSameDay());
		assertFalse(new DateTimeInterval(december(10, 22), december(11, 1)).isSameDay());
		assertTrue(day.contains(december(10, 12)));
		assertFalse(day.contains(december(11, 1)));
	}
}
