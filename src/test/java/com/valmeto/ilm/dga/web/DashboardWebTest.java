/*
 * Drives the dashboard pages through the dispatcher against rows loaded from dashboard-rows.sql,
 * and calls the chart DAO directly for datasets and sizes. Each test reloads the rows first and
 * afterwards clears the display settings it changed. Most tests begin with openInstance, which
 * posts the repository 7 / analysis 10 selection into a fresh session. Later posts to the object
 * and table pages add flags to that session, and each GET of the details page rebuilds the command
 * from it. Chart URLs are checked by finding the saved image in the temp directory.
 */
package com.valmeto.ilm.dga.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applimation.factory.AMBeanFactory;
import com.valmeto.ilm.dga.DgaTestSupport;
import com.valmeto.ilm.dga.command.DashboardCommand;
import com.valmeto.ilm.dga.dao.DashboardWebDAO;
import com.valmeto.ilm.dga.domain.DashboardBean;
import com.valmeto.ilm.dga.domain.DashboardInstanceBean;
import com.valmeto.ilm.dga.domain.DashboardObjectBean;
import com.valmeto.ilm.dga.domain.DashboardTableBean;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.servlet.DisplayChart;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/** The dashboard pages and charts on a platform-1 home, through the dispatcher as web.xml and dga-servlet.xml join it. */
public class DashboardWebTest {
	private static DgaTestSupport app;

	@BeforeClass
	public static void start() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory home alive between connections until the JVM ends,
		// so its rows survive across requests.
		app = new DgaTestSupport(1, "jdbc:h2:mem:dga-web;MODE=Oracle;DB_CLOSE_DELAY=-1");
	}

	@AfterClass
	public static void stop() {
		app.close();
	}

	@Before
	public void rows() {
		// Runs before each test; every expected value below comes from the rows it loads.
		app.runScript("dashboard-rows.sql");
	}

	@After
	public void settings() {
		// Tests set these properties partway through; clearing them after each test stops a table
		// count or a disabled trend graph from reaching the next test.
		System.clearProperty("informia.disableTrendGraph");
		System.clearProperty("informia.dashboardTables");
	}

	private MockHttpSession openInstance() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// A valid selection must redirect to the details page; the returned session carries it.
		MockHttpServletResponse response = app.send(app.request("POST", "/dashboard.htm", session, "repId", "7", "analysisId", "10"));
		assertEquals("/dashboardDetails.htm", response.getRedirectedUrl());
		return session;
	}

	private static void assertChart(String url) {
		assertTrue(url, url.startsWith("dashboardDisplay.htm?filename="));
		// The file name is the part after the first '=', e.g. dashboardDisplay.htm?filename=x.png
		// gives x.png. That file must exist, non-empty, in java.io.tmpdir, where the chart was
		// saved.
		assertTrue(url, new File(System.getProperty("java.io.tmpdir"), url.substring(url.indexOf('=') + 1)).length() > 0);
	}

	@Test
	public void dashboardListsTheInstancesAndSubmitStoresTheSelection() throws Exception {
		MockHttpSession session = new MockHttpSession();
		DashboardInstanceBean instance = app.page("/dashboard.htm", session).getDashboardBean().getInstanceList().get(0);
		assertEquals("PROD", instance.getInstanceName());
		// The expected text is formatted with the same pattern and the JVM's default locale rather
		// than written out, so the month abbreviation matches under any locale.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(Timestamp.valueOf("2026-11-05 10:00:00")),
				instance.getInstanceLastAnalyzedDate());
		assertEquals(10000d, instance.getInstanceSize(), 0);
		// The page also records its help page in the session.
		assertEquals("help/dashboard.html", session.getAttribute("HelpPage"));

		// A stale object selection is planted so the submit can be shown to remove it.
		session.setAttribute("objectList", new String[] { "true", "AR" });
		// fromDashboardDetail is sent with an empty value. With it the submit redirects back to
		// the dashboard instead of the details page and stores the ids in the order repId,
		// analysisId.
		MockHttpServletResponse response = app.send(app.request("POST", "/dashboard.htm", session, "repId", "7",
				"analysisId", "10", "fromDashboardDetail", ""));
		assertEquals("/dashboard.htm", response.getRedirectedUrl());
		assertArrayEquals(new String[] { "7", "10" }, (String[]) session.getAttribute("idList"));
		assertNull(session.getAttribute("objectList"));
	}

	@Test
	public void detailsShowModulesTablespacesAndTheirCharts() throws Exception {
		MockHttpSession session = openInstance();
		// H2 sessions are counted before and after the page to show that drawing the charts leaves
		// no connection open.
		String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
		int open = app.home.queryForObject(sessions, Integer.class);
		DashboardCommand command = app.page("/dashboardDetails.htm", session);
		assertEquals("the charts' connections are closed", open, (int) app.home.queryForObject(sessions, Integer.class));
		DashboardBean bean = command.getDashboardBean();
		assertEquals(6, bean.getModuleDetailsList().size());
		assertEquals("Receivables", bean.getModuleDetailsList().get(0).getModuleName());
		assertEquals(900d, bean.getModuleDetailsList().get(0).getModuleSize(), 0);
		assertEquals(3, bean.getModuleDetailsList().get(0).getModuleTables());
		assertEquals(2, bean.getModuleDetailsList().get(0).getModuleTablespaces());
		// Six modules are listed, but the top-five list holds five; Payroll ends the full list.
		assertEquals(5, bean.getTopFiveModulesList().size());
		assertEquals("Payroll", bean.getModuleDetailsList().get(5).getModuleName());
		assertEquals(6, bean.getTablespacesDetailsList().size());
		assertEquals("AR", bean.getTablespacesDetailsList().get(0).getTablespaceName());
		assertEquals(2500d, bean.getTablespacesDetailsList().get(0).getTablespaceUsedSize(), 0);
		assertEquals(3500d, bean.getTablespacesDetailsList().get(0).getTablespaceFreeSize(), 0);
		assertEquals(5, bean.getTopFivetablespacesDetailsList().size());
		assertEquals("Production", bean.getInstanceList().get(0).getInstanceDesc());
		// Without an object or table flag in the session, both detail lists stay null.
		assertNull(bean.getObjectDetailsList());
		assertNull(bean.getTableDetailsList());
		for (String url : new String[] { command.getLstrGraphURL(), command.getRstrGraphURL(), command.getTlstrGraphURL(),
				command.getTrstrGraphURL(), command.getTotalAreaGraphURL(), command.getModuleTrendGraphURL(),
				command.getTrendGraphPopupURL() }) {
			assertChart(url);
		}

		// the chart is served to the session that saved it
		MockHttpServletRequest display = app.request("GET", "/dashboardDisplay.htm", session, "filename",
				command.getLstrFilename());
		MockHttpServletResponse image = new MockHttpServletResponse();
		// DisplayChart is called directly rather than through the dispatcher and answers with
		// non-empty PNG bytes.
		new DisplayChart().service(display, image);
		assertEquals("image/png", image.getContentType());
		assertTrue(image.getContentAsByteArray().length > 0);
	}

	@Test
	public void objectsOfATablespaceShowUntilTheFlagIsFalse() throws Exception {
		MockHttpSession session = openInstance();
		// The parameter is spelled objectFlage in the request, while the command exposes
		// objectFlag.
		MockHttpServletResponse response = app.send(app.request("POST", "/dashboardObject.htm", session, "objectFlage",
				"true", "tablespaceName", "AR"));
		assertEquals("/dashboardDetails.htm", response.getRedirectedUrl());
		DashboardCommand command = app.page("/dashboardDetails.htm", session);
		assertEquals("true", command.getObjectFlag());
		DashboardObjectBean first = command.getDashboardBean().getObjectDetailsList().get(0);
		assertEquals(2, command.getDashboardBean().getObjectDetailsList().size());
		assertEquals("AR_INVOICES", first.getObjectName());
		assertEquals(300d, first.getObjectSize(), 0);
		assertEquals(2d, first.getObjectTotalIndexes(), 0);
		assertEquals(80d, first.getObjectTotalIndexesSize(), 0);
		assertChart(command.getOlstrGraphURL());
		assertChart(command.getOrstrGraphURL());

		// Sending false redirects with objectFlag=false in the query. The next page then has no
		// object list, and the objectList session attribute is gone.
		response = app.send(app.request("POST", "/dashboardObject.htm", session, "objectFlage", "false"));
		assertEquals("/dashboardDetails.htm?objectFlag=false", response.getRedirectedUrl());
		assertNull(app.page("/dashboardDetails.htm", session).getDashboardBean().getObjectDetailsList());
		assertNull(session.getAttribute("objectList"));
	}

	@Test
	public void tablesOfAModuleShowUntilTheFlagIsFalseAndFollowTheTableSetting() throws Exception {
		MockHttpSession session = openInstance();
		app.send(app.request("POST", "/dashboardTable.htm", session, "tableFlag", "true", "moduleId", "101"));
		DashboardCommand command = app.page("/dashboardDetails.htm", session);
		assertEquals("true", command.getTableFlag());
		DashboardTableBean first = command.getDashboardBean().getTableDetailsList().get(0);
		assertEquals(3, command.getDashboardBean().getTableDetailsList().size());
		assertEquals("AR_INVOICES", first.getTableName());
		assertEquals("AR", first.getTableOwner());
		assertEquals(80d, first.getTableTotalIndexesSize(), 0);
		assertChart(command.getMlstrGraphURL());
		assertChart(command.getMrstrGraphURL());

		// The table count property is read on each page request, so setting it trims the already
		// open list of three to two without posting again.
		System.setProperty("informia.dashboardTables", "2");
		assertEquals(2, app.page("/dashboardDetails.htm", session).getDashboardBean().getTableDetailsList().size());

		// As with objects, false redirects with the flag in the query, and the next page has no
		// table list.
		MockHttpServletResponse response = app.send(app.request("POST", "/dashboardTable.htm", session, "tableFlag", "false"));
		assertEquals("/dashboardDetails.htm?tableFlag=false", response.getRedirectedUrl());
		assertNull(app.page("/dashboardDetails.htm", session).getDashboardBean().getTableDetailsList());
	}

	private static CategoryDataset areaData(String type, String name) throws Exception {
		DashboardWebDAO dao = (DashboardWebDAO) AMBeanFactory.get("dashboardWebDAO", 1);
		// A module chart takes the module id as a number. The other types pass 0 there and the
		// tablespace, object or table name instead. Both calls use repository 7 and analysis 10
		// and return an area chart with a category plot.
		JFreeChart chart = "module".equals(type) ? dao.getChart("A", Integer.parseInt(name), 7, 10, type, 0)
				: dao.getChartForObject("A", 0, 7, 10, name, type, 0);
		return ((CategoryPlot) chart.getPlot()).getDataset();
	}

	@Test
	public void areaGraphsShowTheMonthlyRowsOfTheirModuleTablespaceObjectAndTable() throws Exception {
		MockHttpSession session = openInstance();
		// Each area page is requested with its own parameter and exposes its chart URL through its
		// own getter; the object and table pages share getOareaGraphURL.
		assertChart(app.page("/dashboardAreaGraph.htm", session, "moduleId", "101").getAreaGraphURL());
		assertChart(app.page("/dashboardAreaGraphForTablespace.htm", session, "tablespaceName", "GL").getTareaGraphURL());
		assertChart(app.page("/dashboardAreaGraphForObject.htm", session, "objectName", "AR_INVOICES").getOareaGraphURL());
		assertChart(app.page("/dashboardAreaGraphForTable.htm", session, "tableName", "GL_JOURNALS").getOareaGraphURL());

		CategoryDataset module = areaData("module", "101");
		// Module 101's dataset has three month columns under the single row key ROW_COUNT, while
		// the GL_JOURNALS table chart has one.
		assertEquals(3, module.getColumnCount());
		assertEquals(60000d, module.getValue("ROW_COUNT", "2026-01").doubleValue(), 0);
		assertEquals(90000d, module.getValue("ROW_COUNT", "2026-06").doubleValue(), 0);
		assertEquals(5000d, areaData("tablespace", "GL").getValue("ROW_COUNT", "2026-03").doubleValue(), 0);
		assertEquals(50000d, areaData("object", "AR_INVOICES").getValue("ROW_COUNT", "2026-02").doubleValue(), 0);
		assertEquals(1, areaData("table", "GL_JOURNALS").getColumnCount());
	}

	@Test
	public void trendPopupIsOnePixelForOneMonthAndAtLeast500High() throws Exception {
		DashboardWebDAO dao = (DashboardWebDAO) AMBeanFactory.get("dashboardWebDAO", 1);
		// The size is read from a trend chart built over the rows' XY dataset; it comes out 500
		// high and a positive multiple of 15 wide.
		Map<String, Long> size = dao.getTimeSeriesChartSize(
				dao.getTimeSeriesChart(null, "Month", "RowCount", dao.getXYDataset(10, 7), true, true, false));
		assertEquals(500L, size.get("HEIGHT").longValue());
		assertTrue(size.get("WIDTH") > 0 && size.get("WIDTH") % 15 == 0);

		// A single-month series built by hand shrinks the chart size to one pixel each way.
		TimeSeries oneMonth = new TimeSeries("Receivables", Month.class);
		oneMonth.add(new Month(1, 2026), 40000);
		size = dao.getTimeSeriesChartSize(dao.getTimeSeriesChart(null, "Month", "RowCount",
				new TimeSeriesCollection(oneMonth), true, true, false));
		assertEquals(1L, size.get("WIDTH").longValue());
		assertEquals(1L, size.get("HEIGHT").longValue());
	}

	@Test
	public void trendGraphIsOffWhenTheSettingSaysY() throws Exception {
		// Only the value y is exercised here; the property is cleared after the test.
		System.setProperty("informia.disableTrendGraph", "y");
		DashboardCommand command = app.page("/dashboardDetails.htm", openInstance());
		// With the graph off, the command reports it hidden and holds no module trend URL.
		assertFalse(command.isShowTrendGraph());
		assertNull(command.getModuleTrendGraphURL());
	}
}
