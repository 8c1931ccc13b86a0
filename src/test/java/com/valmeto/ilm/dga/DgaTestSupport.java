/*
 * Boots the web application outside a container and drives it with mock requests. The constructor
 * publishes the home platform and URL as system properties, loads the root context, then starts
 * the dispatcher beneath it; close undoes these steps in reverse order. Requests built by request
 * go through send to the dispatcher, and page combines the two to pull out the command a
 * controller left on the request.
 */
package com.valmeto.ilm.dga;

import com.valmeto.ilm.dga.command.DashboardCommand;

import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Starts the web application as web.xml joins it (the root context from the host and module
 * context files, the dispatcher from WEB-INF/dga-servlet.xml) on a home database of the given
 * platform, and sends it requests.
 */
public class DgaTestSupport {
	public final WebApplicationContext root;
	public final JdbcTemplate home;
	private final DispatcherServlet dispatcher = new DispatcherServlet();
	/**
	 * Resolves resource paths against src/main/webapp on the file system, so the dispatcher finds
	 * WEB-INF/dga-servlet.xml relative to the working directory.
	 */
	private final MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
	private final ContextLoader loader = new ContextLoader();

	public DgaTestSupport(int platformId, String url) throws Exception {
		// The properties are set before any context starts so the context files can read them, and
		// close clears them so the next test class can choose another platform.
		System.setProperty("informia.home.platformId", String.valueOf(platformId));
		System.setProperty("informia.home.url", url);
		servletContext.addInitParameter("contextConfigLocation", "classpath:host-context.xml classpath:dga-context.xml");
		root = loader.initWebApplicationContext(servletContext);
		// The servlet name "dga" makes the dispatcher load WEB-INF/dga-servlet.xml, with the root
		// context loaded just above as its parent.
		dispatcher.init(new MockServletConfig(servletContext, "dga"));
		home = new JdbcTemplate(root.getBean("dataSource", DataSource.class));
	}

	public void close() {
		// The dispatcher's child context goes down before the root context it depends on.
		dispatcher.destroy();
		loader.closeWebApplicationContext(servletContext);
		System.clearProperty("informia.home.platformId");
		System.clearProperty("informia.home.url");
	}

	/** Runs a SQL script of the test resources on the home database. */
	public void runScript(String script) {
		ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
		populator.addScript(new ClassPathResource(script));
		DatabasePopulatorUtils.execute(populator, home.getDataSource());
	}

	public MockHttpServletRequest request(String method, String path, HttpSession session, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext, method, path);
		// The servlet path is set to the whole path, so the dispatcher's handler lookup matches on
		// it.
		request.setServletPath(path);
		if (session != null) {
			request.setSession(session);
		}
		// Params are flat name/value pairs, e.g. "repId", "7", "analysisId", "10" adds two
		// parameters; an odd count throws ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	public MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		dispatcher.service(request, response);
		return response;
	}

	/** Gets a page and returns the command that its controller showed. */
	public DashboardCommand page(String path, HttpSession session, String... params) throws Exception {
		MockHttpServletRequest request = request("GET", path, session, params);
		send(request);
		// The attribute stays on the mock request after dispatch; the cast yields null when no
		// command was set.
		return (DashboardCommand) request.getAttribute("command");
	}
}
