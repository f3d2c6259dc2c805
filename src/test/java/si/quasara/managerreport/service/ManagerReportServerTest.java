/*
 * Runs the real server on a free port, with a temporary data folder and users file. Each test
 * posts JSON over HTTP, with or without BASIC login, and checks the status codes and the files
 * written. Settings go in as system properties before start, and the server is stopped after each
 * test.
 */
package si.quasara.managerreport.service;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import si.quasara.managerreport.data.ReportRecord;
import si.quasara.managerreport.data.StockRecord;

public class ManagerReportServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ObjectMapper mapper = new ObjectMapper();

	private Server server;

	private File data;

	@Before
	public void startServer() throws Exception {
		data = new File(folder.getRoot(), "data");
		File users = folder.newFile("users.properties");
		// The users file lists each user as name, password and roles. admin has the ADMIN role and
		// clerk only USER.
		Files.writeString(users.toPath(), "admin: secret,ADMIN\nclerk: secret,USER\n");
		// Port 0 avoids clashes between runs; post reads the bound port back.
		System.setProperty("managerreport.port", "0");
		System.setProperty("managerreport.data", data.getPath());
		System.setProperty("managerreport.users", users.getPath());
		server = ManagerReportServer.start();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	private int post(String login, String call, String json) throws Exception {
		// Reads the port Jetty actually bound, since the server was started with port 0.
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/json/" + call))
				.header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(json));
		if (login != null) {
			// login is given as user:password and sent Base64-encoded in the BASIC header. A null
			// login sends no header, so the request is refused.
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.discarding()).statusCode();
	}

	@Test
	public void postedReportReplacesTheStoredOneOfItsUnit() throws Exception {
		// 204 means the call succeeded with no content. The stored file is named after the kind,
		// VAT id and unit id.
		assertEquals(204, post("admin:secret", "updateReportRecord", """
				{"vatId": "SI1", "organizationUnitId": "7", "organizationUnitName": "Bar", "dayBoundary": "05:00:00.000",
				 "openTables": [{"orderId": "42", "orderGrossTotal": {"amount": 18.40}}]}"""));
		File file = new File(data, "report-SI1-7.json");
		ReportRecord stored = mapper.readValue(file, ReportRecord.class);
		assertEquals("Bar", stored.getOrganizationUnitName());
		assertEquals(new LocalTime(5, 0), stored.getDayBoundary());
		assertEquals(new BigDecimal("18.40"), stored.getOpenTablesTotal().getAmount());

		// A second post for the same unit replaces the whole file, so the first post's open tables
		// are gone and the count is 0.
		assertEquals(204, post("admin:secret", "updateReportRecord", """
				{"vatId": "SI1", "organizationUnitId": "7", "organizationUnitName": "Bar at the beach"}"""));
		stored = mapper.readValue(file, ReportRecord.class);
		assertEquals("Bar at the beach", stored.getOrganizationUnitName());
		assertEquals(Integer.valueOf(0), stored.getOpenTablesCount());
	}

	@Test
	public void postedStockIsStoredWithItsEntries() throws Exception {
		// Only Gin is at or below its critical level; Tonic has no critical amount.
		assertEquals(204, post("admin:secret", "updateStockRecord", """
				{"vatId": "SI1", "organizationUnitId": "7", "entries": [
				 {"productName": "Gin", "amount": 2, "criticalAmount": 3}, {"productName": "Tonic", "amount": 40}]}"""));
		StockRecord stored = mapper.readValue(new File(data, "stock-SI1-7.json"), StockRecord.class);
		assertEquals(2, stored.getEntries().size());
		assertEquals(1, stored.getCriticalEntries().size());
	}

	@Test
	public void postsWithoutAdminLoginOrJsonAreRefused() throws Exception {
		String stock = "{\"vatId\": \"SI1\", \"organizationUnitId\": \"7\"}";
		// No login and a wrong password both fail at Jetty with 401. The clerk logs in but lacks
		// the role, so Jersey answers 403.
		assertEquals(401, post(null, "updateStockRecord", stock));
		assertEquals(401, post("admin:wrong", "updateStockRecord", stock));
		assertEquals(403, post("clerk:secret", "updateStockRecord", stock));
		// Malformed JSON and a VAT id containing a slash both get 400. The data folder must stay
		// empty after all these refusals.
		assertEquals(400, post("admin:secret", "updateStockRecord", "not json"));
		assertEquals(400, post("admin:secret", "updateStockRecord", "{\"vatId\": \"SI/1\", \"organizationUnitId\": \"7\"}"));
		assertEquals(0, data.list().length);
	}
}
