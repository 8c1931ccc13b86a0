/*
 * Runs the collection job against a sample source and checks what it writes into the home
 * repository tables. One application and one direct source connection serve all tests. Before each
 * test the repository and job tables are emptied, so every test begins with no analysis and no
 * extra definitions. Each test triggers a run through JobEngine.run(1). It then compares the home
 * rows with sums, joins or monthly counts computed independently on the home or on the source
 * itself.
 */
package com.valmeto.ilm.dga.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.applimation.engine.JobEngine;
import com.valmeto.ilm.dga.DgaTestSupport;
import com.valmeto.ilm.dga.domain.DashboardBean;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.util.FileSystemUtils;

/** Data collection on a platform-1 home, as the job engine stand-in runs it, from the sample Oracle source in an H2 file. */
public class DataCollectionTest {
	/**
	 * The INIT clause runs sample-source.sql whenever a connection to this H2 file database under
	 * target opens.
	 */
	private static final String SOURCE = "jdbc:h2:./target/test-source/erp;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:sample-source.sql'";
	private static DgaTestSupport app;
	private static JdbcTemplate source;

	@BeforeClass
	public static void start() throws Exception {
		// Removes any earlier file database so the source holds only what the script creates.
		FileSystemUtils.deleteRecursively(new File("target/test-source"));
		// Set before the application is built, as the home settings are.
		System.setProperty("informia.source.url", SOURCE);
		app = new DgaTestSupport(1, "jdbc:h2:mem:dga-collect;MODE=Oracle;DB_CLOSE_DELAY=-1");
		// One shared connection whose close is suppressed; stop destroys it.
		source = new JdbcTemplate(new SingleConnectionDataSource(SOURCE, "sa", "", true));
	}

	@AfterClass
	public static void stop() {
		((SingleConnectionDataSource) source.getDataSource()).destroy();
		app.close();
		System.clearProperty("informia.source.url");
	}

	@Before
	public void emptyHome() {
		// AM_JOBS is emptied as well, so the status and message queries below find only this
		// test's jobs.
		for (String table : new String[] { "DGA_ANALYSIS", "DGA_TABLESPACES", "DGA_OBJECTS", "DGA_TABLES", "DGA_INDEXES",
				"DGA_TABLE_TREND", "DGA_APPLICATIONS", "AM_JOBS" }) {
			app.home.update("DELETE FROM " + table);
		}
		// Definitions 1 and 2 stay. Rows a test adds, such as 8 and 9, are dropped together with
		// their parameters.
		app.home.update("DELETE FROM AM_PROGRAM_DEFINITIONS WHERE DEFINITION_ID > 2");
		app.home.update("DELETE FROM AM_PROGRAM_DEFINITION_PARAMS WHERE DEFINITION_ID > 2");
	}

	private int count(String table) {
		return app.home.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class);
	}

	private double homeValue(String sql, Object... args) {
		return app.home.queryForObject(sql, Double.class, args);
	}

	@Test
	public void collectionFillsTheHomeRepositoryFromTheSource() throws Exception {
		// run returns the new job id, which is used to read that job's final status.
		int jobId = JobEngine.run(1);
		assertEquals("DONE", app.home.queryForObject("SELECT STATUS FROM AM_JOBS WHERE JOB_ID = ?", String.class, jobId));

		assertEquals(1, count("DGA_ANALYSIS"));
		assertEquals(Arrays.asList("AR", "GL"),
				app.home.queryForList("SELECT TABLESPACE_NAME FROM DGA_TABLESPACES ORDER BY 1", String.class));
		// The analysis totals must equal the tablespace sums: used size is total minus free,
		// summed over AR and GL.
		assertEquals(homeValue("SELECT SUM(TOTAL_SIZE) FROM DGA_TABLESPACES"), homeValue("SELECT TOTAL_SIZE FROM DGA_ANALYSIS"), 0);
		assertEquals(homeValue("SELECT SUM(TOTAL_SIZE - TOTAL_FREE_SIZE) FROM DGA_TABLESPACES"),
				homeValue("SELECT TOTAL_USED_SIZE FROM DGA_ANALYSIS"), 0);
		assertEquals(Arrays.asList("AR_INVOICES", "AR_RECEIPTS", "GL_JOURNALS"), app.home.queryForList(
				"SELECT O.OBJECT_NAME FROM DGA_OBJECTS O JOIN DGA_TABLES T ON T.OBJECT_ID = O.OBJECT_ID ORDER BY 1", String.class));
		assertEquals(4, count("DGA_INDEXES"));
		String tableSize = "SELECT O.OBJECT_SIZE FROM DGA_OBJECTS O JOIN DGA_TABLES T ON T.OBJECT_ID = O.OBJECT_ID"
				+ " WHERE O.OBJECT_NAME = ?";
		// Each table appears twice in DGA_OBJECTS, once joined to DGA_TABLES and once not, and
		// both rows carry the same size.
		double invoicesBytes = homeValue(tableSize, "AR_INVOICES");
		assertTrue(invoicesBytes > 0);
		assertEquals(invoicesBytes, homeValue("SELECT O.OBJECT_SIZE FROM DGA_OBJECTS O WHERE O.OBJECT_NAME = 'AR_INVOICES'"
				+ " AND O.OBJECT_ID NOT IN (SELECT OBJECT_ID FROM DGA_TABLES)"), 0);
		assertEquals(2d, homeValue("SELECT O.TOTAL_INDEXES FROM DGA_OBJECTS O JOIN DGA_TABLES T"
				+ " ON T.OBJECT_ID = O.OBJECT_ID WHERE O.OBJECT_NAME = 'AR_INVOICES'"), 0);

		// Counts per YYYY-MM month are taken from the source itself, and each must match the trend
		// row of that month for META_TABLE_ID 2.
		List<Map<String, Object>> months = source.queryForList("SELECT TO_CHAR(CREATION_DATE, 'YYYY-MM') M, COUNT(*) C"
				+ " FROM AR.AR_RECEIPTS GROUP BY TO_CHAR(CREATION_DATE, 'YYYY-MM')");
		assertEquals(6, months.size());
		for (Map<String, Object> month : months) {
			assertEquals(((Number) month.get("C")).doubleValue(), homeValue("SELECT ROW_COUNT FROM DGA_TABLE_TREND"
					+ " WHERE META_TABLE_ID = 2 AND TREND_COLUMN_VALUE = ?", month.get("M")), 0);
		}

		// Application 1 covers AR_INVOICES and AR_RECEIPTS: two tables, three indexes, and a table
		// size equal to the two table sizes added. Application 2 counts one table.
		assertEquals(2d, homeValue("SELECT TOTAL_TABLES FROM DGA_APPLICATIONS WHERE META_APPLICATION_ID = 1"), 0);
		assertEquals(3d, homeValue("SELECT TOTAL_INDEXES FROM DGA_APPLICATIONS WHERE META_APPLICATION_ID = 1"), 0);
		assertEquals(invoicesBytes + homeValue(tableSize, "AR_RECEIPTS"),
				homeValue("SELECT TOTAL_TABLES_SIZE FROM DGA_APPLICATIONS WHERE META_APPLICATION_ID = 1"), 0);
		assertEquals(1d, homeValue("SELECT TOTAL_TABLES FROM DGA_APPLICATIONS WHERE META_APPLICATION_ID = 2"), 0);
	}

	@Test
	public void aSecondRunReusesTheAnalysisAndReplacesItsRows() throws Exception {
		JobEngine.run(1);
		// A repeat run must keep the same ANALYSIS_ID and replace its rows, so the object, trend,
		// tablespace and application counts stay as they were after the first run.
		int analysisId = app.home.queryForObject("SELECT ANALYSIS_ID FROM DGA_ANALYSIS", Integer.class);
		int objects = count("DGA_OBJECTS");
		int trend = count("DGA_TABLE_TREND");
		JobEngine.run(1);
		assertEquals(analysisId, (int) app.home.queryForObject("SELECT ANALYSIS_ID FROM DGA_ANALYSIS", Integer.class));
		assertEquals(objects, count("DGA_OBJECTS"));
		assertEquals(trend, count("DGA_TABLE_TREND"));
		assertEquals(2, count("DGA_TABLESPACES"));
		assertEquals(2, count("DGA_APPLICATIONS"));
	}

	@Test
	public void aRunIsRefusedWhileAnotherRunningDefinitionNamesTheRepository() throws Exception {
		app.home.update("INSERT INTO AM_PROGRAM_DEFINITIONS VALUES (9, 1, 'Collect ERP again')");
		// The repository id is stored as ' 1 ' with spaces, and the refusal shows it still counts
		// as repository 1.
		app.home.update("INSERT INTO AM_PROGRAM_DEFINITION_PARAMS VALUES (9, 'SRC_REP_ID', ' 1 ')");
		app.home.update("INSERT INTO AM_JOBS (DEFINITION_ID, STATUS) VALUES (9, 'RUNNING')");
		String refusal = "There is another DGA Data Collection job trying to collect data from the selected Repository.";
		// The refusal surfaces both as the thrown exception's message and as the MESSAGE of
		// definition 1's job, and nothing is collected.
		try {
			JobEngine.run(1);
			fail("the run was not refused");
		} catch (Exception e) {
			assertEquals(refusal, e.getMessage());
		}
		assertEquals(refusal, app.home.queryForObject("SELECT MESSAGE FROM AM_JOBS WHERE DEFINITION_ID = 1", String.class));
		assertEquals(0, count("DGA_ANALYSIS"));
		assertEquals(0, count("DGA_OBJECTS"));

		// Once the other job is DONE, a running definition that names repository 2 no longer
		// blocks the run.
		app.home.update("UPDATE AM_JOBS SET STATUS = 'DONE' WHERE DEFINITION_ID = 9");
		app.home.update("INSERT INTO AM_PROGRAM_DEFINITIONS VALUES (8, 1, 'Collect ERP 2')");
		app.home.update("INSERT INTO AM_PROGRAM_DEFINITION_PARAMS VALUES (8, 'SRC_REP_ID', '2'), (8, 'RUN_NUMBER', '1')");
		app.home.update("INSERT INTO AM_JOBS (DEFINITION_ID, STATUS) VALUES (8, 'RUNNING')");
		JobEngine.run(1);
		assertEquals(1, count("DGA_ANALYSIS"));
	}

	@Test
	public void detailsPageShowsTheCollectedModulesAndTablespaces() throws Exception {
		JobEngine.run(1);
		int analysisId = app.home.queryForObject("SELECT ANALYSIS_ID FROM DGA_ANALYSIS", Integer.class);
		MockHttpSession session = new MockHttpSession();
		// The POST stores the repository and analysis selection in the session, which the details
		// page then reads.
		app.send(app.request("POST", "/dashboard.htm", session, "repId", "1", "analysisId", String.valueOf(analysisId)));
		DashboardBean bean = app.page("/dashboardDetails.htm", session).getDashboardBean();
		// Modules are listed as Receivables first, then General Ledger.
		assertEquals("Receivables", bean.getModuleDetailsList().get(0).getModuleName());
		assertEquals("General Ledger", bean.getModuleDetailsList().get(1).getModuleName());
		assertEquals(2, bean.getModuleDetailsList().get(0).getModuleTables());
		assertEquals(2, bean.getTablespacesDetailsList().size());
		assertEquals(homeValue("SELECT TOTAL_USED_SIZE FROM DGA_TABLESPACES WHERE TABLESPACE_NAME = 'AR'"),
				bean.getTablespacesDetailsList().get(0).getTablespaceUsedSize(), 0);
	}
}
