/*
 * Starts an embedded Jetty server that runs the Jersey web service under one servlet. Every path
 * requires HTTP BASIC login, checked against users in a properties file. start reads its settings
 * from system properties, so they must be set before it is called. main blocks until the server
 * stops.
 */
package si.quasara.managerreport.service;

import java.io.File;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * Serves ManagerReportWebService over HTTP with BASIC login.
 * Settings (system properties): managerreport.port, managerreport.data, managerreport.users.
 */
public class ManagerReportServer {

	public static void main(String[] args) throws Exception {
		start().join();
	}

	public static Server start() throws Exception {
		// Port 0 lets Jetty pick any free port; callers then read the bound port back from the
		// connector.
		int port = Integer.getInteger("managerreport.port", 8080);
		File dataFolder = new File(System.getProperty("managerreport.data", "data"));
		String usersFile = System.getProperty("managerreport.users", "users.properties");
		// Creates the data folder and any missing parents before the service writes into it. The
		// boolean result is ignored.
		dataFolder.mkdirs();

		// RolesAllowedDynamicFeature makes Jersey enforce role annotations on the service. That is
		// why a logged-in user without the needed role gets 403 rather than 401.
		ResourceConfig config = new ResourceConfig()
				.register(new ManagerReportWebServiceImpl(dataFolder))
				.register(JacksonFeature.class)
				.register(RolesAllowedDynamicFeature.class);
		// The SECURITY option makes the context create a ConstraintSecurityHandler, which is cast
		// and configured below.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SECURITY);
		context.addServlet(new ServletHolder(new ServletContainer(config)), "/*");

		// ANY_AUTH accepts any authenticated user at this level and leaves role checks to Jersey.
		Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, Constraint.ANY_AUTH);
		constraint.setAuthenticate(true);
		ConstraintMapping mapping = new ConstraintMapping();
		mapping.setPathSpec("/*");
		mapping.setConstraint(constraint);
		ConstraintSecurityHandler security = (ConstraintSecurityHandler) context.getSecurityHandler();
		security.setAuthenticator(new BasicAuthenticator());
		security.setLoginService(new HashLoginService("managerreport", usersFile));
		security.addConstraintMapping(mapping);

		Server server = new Server(port);
		server.setHandler(context);
		server.start();
		return server;
	}
}
