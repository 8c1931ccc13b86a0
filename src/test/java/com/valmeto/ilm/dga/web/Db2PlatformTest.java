/*
 * Checks that every list and chart on the details page fills when the home runs on H2 in DB2 mode.
 * The rows are loaded once for the class, since its single test only reads them. The test posts a
 * selection, an object list and a table list into one session before rendering the page, then
 * queries the platform-3 DAO directly.
 */
package com.valmeto.ilm.dga.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applimation.factory.AMBeanFactory;
import com.valmeto.ilm.dga.DgaTestSupport;
import com.valmeto.ilm.dga.command.DashboardCommand;
import com.valmeto.ilm.dga.dao.DashboardWebDAO;
import com.valmeto.ilm.dga.domain.DashboardBean;

import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** The details page with the home on platform 3 (H2 in DB2 mode) over the rows of dashboard-rows.sql. */
public class Db2PlatformTest {
	private static DgaTestSupport app;

	@BeforeClass
	public static void start() throws Exception {
		app = new DgaTestSupport(3, "jdbc:h2:mem:dga-db2;MODE=DB2;DB_CLOSE_DELAY=-1");
		app.runScript("dashboard-rows.sql");
	}

	@AfterClass
	public static void stop() {
		app.close();
		// Clears the table count the test sets, so it does not reach later classes.
		System.clearProperty("informia.dashboardTables");
	}

	@Test
	public void detailsFillEveryListAndChartWithTheTopAndTableCountsGiven() throws Exception {
		MockHttpSession session = new MockHttpSession();
		app.send(app.request("POST", "/dashboard.htm", session, "repId", "7", "analysisId", "10"));
		app.send(app.request("POST", "/dashboardObject.htm", session, "objectFlage", "true", "tablespaceName", "GL"));
		app.send(app.request("POST", "/dashboardTable.htm", session, "tableFlag", "true", "moduleId", "101"));
		// Set just before the page so the module's three tables are cut to two.
		System.setProperty("informia.dashboardTables", "2");
		DashboardCommand command = app.page("/dashboardDetails.htm", session);
		DashboardBean bean = command.getDashboardBean();
		assertEquals(6, bean.getModuleDetailsList().size());
		assertEquals(3, bean.getModuleDetailsList().get(0).getModuleTables());
		assertEquals(5, bean.getTopFiveModulesList().size());
		assertEquals("AR", bean.getTablespacesDetailsList().get(0).getTablespaceName());
		// With GL chosen, GL_JOURNALS heads the object list.
		assertEquals("GL_JOURNALS", bean.getObjectDetailsList().get(0).getObjectName());
		assertEquals(2, bean.getObjectDetailsList().size());
		assertEquals(2, bean.getTableDetailsList().size());
		// The second table kept under the count of two is AR_RECEIPTS.
		assertEquals("AR_RECEIPTS", bean.getTableDetailsList().get(1).getTableName());
		for (String url : new String[] { command.getLstrGraphURL(), command.getRstrGraphURL(), command.getTlstrGraphURL(),
				command.getTrstrGraphURL(), command.getOlstrGraphURL(), command.getOrstrGraphURL(), command.getMlstrGraphURL(),
				command.getMrstrGraphURL(), command.getTotalAreaGraphURL(), command.getModuleTrendGraphURL() }) {
			// Every URL names a saved file starting with jfreechart-, the prefix JFreeChart's
			// ServletUtilities gives its temp files.
			assertTrue(url, url.startsWith("dashboardDisplay.htm?filename=jfreechart-"));
		}

		DashboardWebDAO dao = (DashboardWebDAO) AMBeanFactory.get("dashboardWebDAO", 3);
		// The module pie, the MB tablespace chart and the table pie are each checked by dataset
		// size: three slices, two rows and one slice.
		assertEquals(3, ((PiePlot) dao.getChart("P", 0, 7, 10, "module", 3).getPlot()).getDataset().getItemCount());
		assertEquals(2, ((CategoryPlot) dao.getChart("MB", 0, 7, 10, "tablespace", 2).getPlot()).getDataset().getRowCount());
		assertEquals(1, ((PiePlot) dao.getChartForObject("P", 0, 7, 10, "101", "table", 1).getPlot()).getDataset().getItemCount());
		// The trend dataset holds two series, and the Receivables value 90000 at its third item
		// matches the module 101 figure that DashboardWebTest reads from the same rows.
		TimeSeriesCollection trend = (TimeSeriesCollection) dao.getXYDataset(10, 7);
		assertEquals(2, trend.getSeriesCount());
		assertEquals(90000d, trend.getSeries("Receivables").getDataItem(2).getValue().doubleValue(), 0);
	}
}
