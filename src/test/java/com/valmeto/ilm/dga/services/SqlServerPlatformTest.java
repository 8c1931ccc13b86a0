/*
 * Repeats the collection and dashboard checks with both the home and the source on H2 in SQL
 * Server mode. A single run in the class setup collects repository 2, and both tests read its rows
 * and its ANALYSIS_ID. The second test also drives the details page and calls the chart DAO
 * directly.
 */
package com.valmeto.ilm.dga.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applimation.engine.JobEngine;
import com.applimation.factory.AMBeanFactory;
import com.valmeto.ilm.dga.DgaTestSupport;
import com.valmeto.ilm.dga.dao.DashboardWebDAO;
import com.valmeto.ilm.dga.domain.DashboardBean;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jfree.chart.plot.PiePlot;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.util.FileSystemUtils;

/** Data collection and dashboard with the home on platform 2 (H2 in SQL Server mode), from a SQL Server-mode source. */
public class SqlServerPlatformTest {
	private static final String SOURCE = "jdbc:h2:./target/test-source/erp2;MODE=MSSQLServer;INIT=RUNSCRIPT FROM 'classpath:sample-source-2.sql'";
	private static DgaTestSupport app;
	private static JdbcTemplate source;
	private static int analysisId;

	@BeforeClass
	public static void collect() throws Exception {
		// Clears the whole target/test-source folder, other source files included, so this source
		// is rebuilt from sample-source-2.sql.
		FileSystemUtils.deleteRecursively(new File("target/test-source"));
		System.setProperty("informia.sqlserver.url", SOURCE);
		app = new DgaTestSupport(2, "jdbc:h2:mem:dga-mssql;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
		source = new JdbcTemplate(new SingleConnectionDataSource(SOURCE, "sa", "", true));
		JobEngine.run(2);
		analysisId = app.home.queryForObject("SELECT ANALYSIS_ID FROM DGA_ANALYSIS WHERE REP_ID = 2", Integer.class);
	}

	@AfterClass
	public static void stop() {
		((SingleConnectionDataSource) source.getDataSource()).destroy();
		app.close();
		System.clearProperty("informia.sqlserver.url");
		// The details test sets the table count property; clearing it here keeps it from reaching
		// later classes.
		System.clearProperty("informia.dashboardTables");
	}

	@Test
	public void collectionFillsTheHomeWithSpaceUsedSizesAndMonthlyCounts() {
		assertEquals(Arrays.asList("AR_INVOICES", "AR_RECEIPTS", "GL_JOURNALS"), app.home.queryForList(
				"SELECT O.OBJECT_NAME FROM DGA_OBJECTS O JOIN DGA_TABLES T ON T.OBJECT_ID = O.OBJECT_ID ORDER BY 1", String.class));
		// sp_spaceused gives the data size in whole kilobytes, read back as bytes
		double size = app.home.queryForObject("SELECT O.OBJECT_SIZE FROM DGA_OBJECTS O JOIN DGA_TABLES T"
				+ " ON T.OBJECT_ID = O.OBJECT_ID WHERE O.OBJECT_NAME = 'AR_INVOICES'", Double.class);
		assertTrue(size > 0 && size % 1024 == 0);
		assertEquals(4, (int) app.home.queryForObject("SELECT COUNT(*) FROM DGA_INDEXES", Integer.class));
		// On this platform the tablespace list holds a single entry, DBO.
		assertEquals(Arrays.asList("DBO"), app.home.queryForList("SELECT TABLESPACE_NAME FROM DGA_TABLESPACES", String.class));

		// LEFT(CAST(... AS VARCHAR(10)), 7) keeps the first seven characters of the yyyy-mm-dd
		// text, which are the year and month, the same key form as TREND_COLUMN_VALUE.
		List<Map<String, Object>> months = source.queryForList("SELECT LEFT(CAST(CREATION_DATE AS VARCHAR(10)), 7) M,"
				+ " COUNT(*) C FROM DBO.GL_JOURNALS GROUP BY LEFT(CAST(CREATION_DATE AS VARCHAR(10)), 7)");
		assertEquals(6, months.size());
		for (Map<String, Object> month : months) {
			// Each month's source count must equal the trend row for META_TABLE_ID 6 keyed by that
			// month.
			assertEquals(((Number) month.get("C")).doubleValue(), app.home.queryForObject("SELECT ROW_COUNT FROM DGA_TABLE_TREND"
					+ " WHERE META_TABLE_ID = 6 AND TREND_COLUMN_VALUE = ?", Double.class, month.get("M")), 0);
		}
		assertEquals(2d, app.home.queryForObject("SELECT TOTAL_TABLES FROM DGA_APPLICATIONS WHERE META_APPLICATION_ID = 3",
				Double.class), 0);
	}

	@Test
	public void detailsPageShowsTheCollectedModulesWithTheTopAndTableCountsGiven() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// Selects repository 2's analysis, then opens the table list of module 3.
		app.send(app.request("POST", "/dashboard.htm", session, "repId", "2", "analysisId", String.valueOf(analysisId)));
		app.send(app.request("POST", "/dashboardTable.htm", session, "tableFlag", "true", "moduleId", "3"));
		// Set after the POSTs and just before the page, so this render lists only one of the
		// module's two tables.
		System.setProperty("informia.dashboardTables", "1");
		DashboardBean bean = app.page("/dashboardDetails.htm", session).getDashboardBean();
		assertEquals("Receivables", bean.getModuleDetailsList().get(0).getModuleName());
		assertEquals(2, bean.getModuleDetailsList().get(0).getModuleTables());
		// Both Receivables tables lie in the one tablespace.
		assertEquals(1, bean.getModuleDetailsList().get(0).getModuleTablespaces());
		assertEquals("DBO", bean.getTablespacesDetailsList().get(0).getTablespaceName());
		assertEquals(1, bean.getTableDetailsList().size());
		assertEquals("AR_INVOICES", bean.getTableDetailsList().get(0).getTableName());

		DashboardWebDAO dao = (DashboardWebDAO) AMBeanFactory.get("dashboardWebDAO", 2);
		// The DAO is taken straight from the platform-2 factory, bypassing the web layer; the DBO
		// object pie has two slices and the module pie has one.
		assertEquals(2, ((PiePlot) dao.getChartForObject("P", 0, 2, analysisId, "DBO", "object", 2).getPlot())
				.getDataset().getItemCount());
		assertEquals(1, ((PiePlot) dao.getChart("P", 0, 2, analysisId, "module", 1).getPlot()).getDataset().getItemCount());
	}
}
