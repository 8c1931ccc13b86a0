package com.valmeto.ilm.dga.dao.impl;

import com.applimation.aop.AMEngineLogAdvice;
import com.applimation.archive.dao.impl.AbstractArchiveEngineDAOImpl;
import com.applimation.dao.AMHomeDAO;
import com.applimation.dao.DBUtilsDAO;
import com.applimation.dao.DataRepositoryDAO;
import com.applimation.dao.impl.DataRepositoryDAOImpl;
import com.applimation.domain.impl.ColumnBean;
import com.applimation.domain.impl.DbDataRepositoryBean;
import com.applimation.domain.impl.RepositoryAttributeBean;
import com.applimation.factory.AMBeanFactory;
import com.applimation.jdbc.AMJdbcTemplate;
import com.applimation.jdbc.JdbcTemplateFactory;
import com.applimation.util.DateUtil;
import com.applimation.util.StringUtil;
import com.valmeto.ilm.dga.dao.DgaDataCollectionDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

/**
 * Collects DGA data (tablespaces, objects, indexes, tables and applications)
 * from a source repository into the home repository.
 */

public class DgaDataCollectionDAOImpl implements DgaDataCollectionDAO {

	/**
	 * applimation Logger
	 */
	private Log log = LogFactory.getLog(DgaDataCollectionDAOImpl.class);

	/**
	 * Selects the home-platform statements. It is also compared with the source platform to choose
	 * the dblink paths in getObjects and getIndexes.
	 */
	public int homePlatformId = 1;

	/** JDBC Template for the home database */
	private AMJdbcTemplate amJdbcTemplate;

	public final void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
		this.amJdbcTemplate = amJdbcTemplate;
	}

	public final AMJdbcTemplate getAmJdbcTemplate() {
		return this.amJdbcTemplate;
	}

	public final int getHomePlatformId() {
		return homePlatformId;
	}

	public final void setHomePlatformId(int homePlatformId) {
		this.homePlatformId = homePlatformId;
	}

	public DgaDataCollectionDAOImpl() {
		super();
	}

	/**
	 * Get Source repository Information. Connects to the source repository and
	 * collects all DGA data for it.
	 * 
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @exception Exception
	 *                throws a database exception on the normal database related
	 *                exceptions
	 */

	@Override
	public void retrieveSourceInfo(int jobId, int jobStepId, int repId)
			throws Exception {
		// Get the product Family Version Id using the repository id.
		DataRepositoryDAOImpl dataRepDAOObj = (DataRepositoryDAOImpl) AMBeanFactory
				.get("dataRepositoryDAO", homePlatformId);
		// The DAO is given this instance's home template, so its lookups hit the same home
		// database.
		dataRepDAOObj.setAmJdbcTemplate(amJdbcTemplate);
		int prodFamilyVersionId = dataRepDAOObj.getProductFamilyVersionId(repId);
		int sourcePlatFormId = dataRepDAOObj.getPlatformIdOfRepository(repId);
		int prodFamilyId = dataRepDAOObj.getProductFamilyId(repId);

		if (log.isDebugEnabled()) {
			log.debug("Product Family Version: " + prodFamilyVersionId);
			log.debug("Source Platform Id: " + sourcePlatFormId);
			log.debug("Product Family Id: " + prodFamilyId);
		}

		// Admin credentials are used unless the property says otherwise,
		// in which case Applications credentials are used.

		boolean useAdminUser = Boolean.TRUE;
		// An absent or empty property keeps the admin default. Any other value goes through
		// Boolean.valueOf, so only "true", in any letter case, keeps admin. A value such as "yes"
		// or "1" switches to the applications credentials.
		String propertyValue = System.getProperty("informia.dga.useAdminUser");

		if (null != propertyValue && propertyValue.length() > 0) {
			useAdminUser = Boolean.valueOf(propertyValue).booleanValue();
		}

		JdbcTemplate sourceJdbcTemplate = null;

		if (useAdminUser == true) {
			sourceJdbcTemplate = JdbcTemplateFactory.getJdbcTemplateForAdmin(repId);
		} else {
			sourceJdbcTemplate = JdbcTemplateFactory.getJdbcTemplateForApps(repId);
		}

		try {
			// Create Analysis.
			int analysisId = createAnalysis(jobId, jobStepId, repId);

			if (log.isDebugEnabled()) {
				log.debug("Analysis Id: " + analysisId);
			}

			// Do the processing
			getTablespaces(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId,
					analysisId);

			getObjects(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId, analysisId);
			getIndexes(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId, analysisId,
					true);
			getTables(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId,
					prodFamilyVersionId, analysisId, true);

			// Applications read their totals from home rows keyed on repId and analysisId. This step
			// must come after the steps that load tablespaces, tables and indexes.
			getApplications(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId,
					prodFamilyVersionId, analysisId, prodFamilyId);

			// The totals are read after every collection step, so they cover all rows of this
			// analysis.
			updateAnalysis(jobId, jobStepId, repId, analysisId);
		} finally {
			// Close connection
			JdbcTemplateFactory.closeJdbcTemplate(sourceJdbcTemplate);
		}

	}// end method

	/**
	 * Deletes entire DGA Data
	 * 
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 */
	private void deleteDgaDataForRepository(int analysisId) {

		// Removes every row tied to this analysis from the seven DGA tables, so the reused
		// analysisId starts empty.
		amJdbcTemplate.update(DELETE_TABLESPACE_STMT, homePlatformId,
				new Object[] { analysisId });

		amJdbcTemplate.update(DELETE_DATAFILES_STMT, homePlatformId,
				new Object[] { analysisId });

		amJdbcTemplate.update(DELETE_OBJECTS_STMT, homePlatformId,
				new Object[] { analysisId });

		amJdbcTemplate.update(DELETE_APPLICATIONS_STMT, homePlatformId,
				new Object[] { analysisId });

		amJdbcTemplate.update(DELETE_TABLES_STMT, homePlatformId,
				new Object[] { analysisId });

		amJdbcTemplate.update(DELETE_INDEXES_STMT, homePlatformId,
				new Object[] { analysisId });

		amJdbcTemplate.update(DELETE_TABLETREND_STMT, homePlatformId,
				new Object[] { analysisId });

	}// end method

	/**
	 * Extracts information of all table spaces in a source repository. Data is
	 * extracted from the source repository and updated in the applimation data
	 * bank in DGA_TABLESPACES.
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param sourceJdbcTemplate
	 *            source database connection used for extracting data
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param platformId
	 *            platform id of the source repository
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 * @exception Exception
	 *                throws a database exception on the normal database related
	 *                exceptions
	 */

	private void getTablespaces(int jobId, int jobStepId,
			JdbcTemplate sourceJdbcTemplate, int repId, int platformId,
			int analysisId) throws Exception {

		AMEngineLogAdvice engAdvice = (AMEngineLogAdvice) AMBeanFactory
				.get("amEngineLogAdvice");
		engAdvice.process(jobStepId, "Tablespaces");

		String sqlQuery = amJdbcTemplate.getStatement(
				GETTABLESPACES_SELECT_STMT, platformId);
		sourceJdbcTemplate.query(sqlQuery, new Object[] {},

		new RowCallbackHandler() {

			// Null EXTENT_M and ALLOCATION_T values are stored as a single space, not as null or
			// an empty string.
			public void processRow(ResultSet rs) throws SQLException {

				log.info(rs.getString("TABLESPACE_NAME"));
				// Add tablespace record
				amJdbcTemplate.update(GETTABLESPACES_INSERT_STMT,
						homePlatformId,
						new Object[] {
								repId,
								rs.getString("TABLESPACE_NAME"),
								rs.getDouble("TOTAL_SIZE"),
								rs.getDouble("TOTAL_FREE_SIZE"),
								rs.getDouble("INITIAL_E"),
								rs.getDouble("NEXT_E"),
								rs.getDouble("MIN_E"),
								rs.getDouble("MAX_E"),
								rs.getDouble("PCT_I"),
								rs.getDouble("MIN_EL"),
								(null != rs.getString("EXTENT_M")) ? rs
										.getString("EXTENT_M") : " ",
								(null != rs.getString("ALLOCATION_T")) ? rs
										.getString("ALLOCATION_T") : " ",
								analysisId });

			}// end method

		});

	}// end method

	/**
	 * Extracts segment information of a source repository. Data is extracted
	 * from the source repository and updated in the applimation data bank in
	 * DGA_OBJECTS
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param sourceJdbcTemplate
	 *            source database connection used for extracting data
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param platformId
	 *            platform id of the source repository
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 * @exception Exception
	 *                throws a database exception on the normal database related
	 *                exceptions
	 */
	public void getObjects(int jobId, int jobStepId,
			JdbcTemplate sourceJdbcTemplate, int repId, int platformId,
			int analysisId) throws Exception {
		log.info("DGA collection getObjects");

		AMEngineLogAdvice engAdvice = (AMEngineLogAdvice) AMBeanFactory
				.get("amEngineLogAdvice");
		engAdvice.process(jobStepId, "Objects");

		// is dblink required.
		if (homePlatformId == platformId) {

			log.info("homePlatformId==platformId");
			// The link name is generated for this job step. The link is created non-public through
			// the home template and dropped in the finally below whether or not the insert
			// succeeds.
			String dbLinkName = AbstractArchiveEngineDAOImpl.getNewDblinkName(
					jobId, jobStepId);
			DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get(
					"dataRepositoryDAO", homePlatformId);
			List<RepositoryAttributeBean> attributes = repDAO
					.getRepositoryAttributes(repId);
			int repPlatformId = repDAO.getPlatformIdOfRepository(repId);

			JdbcTemplateFactory.createNonPublicDbLink(amJdbcTemplate,
					attributes, dbLinkName, repPlatformId);

			// This is a home-platform statement. After &dbLink is replaced, the text itself, not a
			// statement key, is passed to update.
			String insertSQL = amJdbcTemplate.getStatement(
					GETOBJECTS_LINK_INSERT_STMT, homePlatformId);
			insertSQL = StringUtil.replaceAll(insertSQL, "&dbLink",
					dbLinkName);
			// Any failure of the link insert is swallowed without logging. The link is still
			// dropped, and control moves on to the direct select below.
			try {
				amJdbcTemplate.update(insertSQL, new Object[] { repId,
						analysisId });
				// The finally block still drops the link before this return. On success the direct
				// select below is skipped.
				return;
			} catch (Exception e) {
				// On failure fall through to the direct select below.
			} finally {
				JdbcTemplateFactory.dropNonPublicDbLink(amJdbcTemplate,
						dbLinkName, repPlatformId);
			}

		}// end if

		else {

			String sqlQuery2 = amJdbcTemplate.getStatement(
					GETOBJECTS_HETRO_SELECT_STMT, platformId);
			sourceJdbcTemplate.query(sqlQuery2,
					new RowCallbackHandler() {

						public void processRow(ResultSet rs)
								throws SQLException {
							log.info(rs
									.getString("SEGMENT_NAME"));
							// A null PARTITION_NAME becomes an empty string, and the flag is "Y"
							// only for a non-empty name.
							String partitionName = "";
							if (rs
									.getString("PARTITION_NAME") != null)
								partitionName = rs
										.getString("PARTITION_NAME");

							String partitioned = "N";
							if (partitionName != null
									&& partitionName.length() > 0)
								partitioned = "Y";

							log.info("is partitioned : "
									+ partitioned);

							amJdbcTemplate
									.update(GETOBJECTS_INSERT_STMT,
											homePlatformId,
											new Object[] {
													repId,
													rs
															.getString("SEGMENT_NAME"),
													partitionName,
													rs
															.getString("SEGMENT_TYPE"),
													rs
															.getString("OWNER"),
													rs
															.getString("TABLESPACE_NAME"),
													rs
															.getDouble("BYTES"),
													rs
															.getDouble("INITIAL_E"),
													rs
															.getDouble("NEXT_E"),
													rs
															.getDouble("MIN_E"),
													rs
															.getDouble("MAX_E"),
													rs
															.getInt("PCT_I"),
													rs
															.getDouble("BLOCKS"),
													rs
															.getDouble("EXTENTS"),
													partitioned,
													analysisId });
						}// end method
					});
			return;
		}// end else

		// This select runs whenever neither branch above has returned, that is after a failed
		// link insert on the home platform.
		String sqlQuery = amJdbcTemplate.getStatement(
				GETOBJECTS_SELECT_STMT, platformId);
		sourceJdbcTemplate.query(sqlQuery, new RowCallbackHandler() {

			public void processRow(ResultSet rs) throws SQLException {
				log.info(rs.getString("SEGMENT_NAME"));
				String partitionName = "";
				if (rs.getString("PARTITION_NAME") != null)
					partitionName = rs.getString("PARTITION_NAME");

				String partitioned = "N";
				if (partitionName != null && partitionName.length() > 0)
					partitioned = "Y";

				log.info("is partitioned : " + partitioned);

				amJdbcTemplate.update(GETOBJECTS_INSERT_STMT,
						homePlatformId,
						new Object[] {
								repId,
								rs.getString("SEGMENT_NAME"),
								partitionName,
								rs.getString("SEGMENT_TYPE"),
								rs.getString("OWNER"),
								rs.getString("TABLESPACE_NAME"),
								rs.getDouble("BYTES"),
								rs.getDouble("INITIAL_E"),
								rs.getDouble("NEXT_E"),
								rs.getDouble("MIN_E"),
								rs.getDouble("MAX_E"),
								rs.getInt("PCT_I"),
								rs.getDouble("BLOCKS"),
								rs.getDouble("EXTENTS"), partitioned,
								analysisId });
			}// end method
		});

	}// end method

	/**
	 * Extracts information of application / module wise data
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param sourceJdbcTemplate
	 *            source database connection used for extracting data
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param platformId
	 *            platform id of the source repository
	 * @param prodFamilyVersionId
	 *            a unique field assigned to each product for a specific version
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 * @param prodFamilyId
	 *            a unique field assigned to each product
	 */

	public final void getApplications(int jobId, int jobStepId,
			JdbcTemplate sourceJdbcTemplate, int repId, int platformId,
			int prodFamilyVersionId, final int analysisId, final int prodFamilyId) {

		AMEngineLogAdvice engAdvice = (AMEngineLogAdvice) AMBeanFactory
				.get("amEngineLogAdvice");
		engAdvice.process(jobStepId, "Applications");

		amJdbcTemplate.update(UPDATE_TABLESPACE_STMT, homePlatformId,
				new Object[] { analysisId, repId, });

		// Retrieve Application Details.
		amJdbcTemplate.query(GETAPPLICATIONS_SELECT_STMT, homePlatformId,
				new Object[] { prodFamilyVersionId }, new RowCallbackHandler() {
					// There is one callback per application of this product version, and each one
					// reports progress under the application name.
					public void processRow(ResultSet rs) throws SQLException {

						((AMEngineLogAdvice) AMBeanFactory
								.get("amEngineLogAdvice")).process(jobStepId,
								rs.getString("META_APPLICATION_NAME"));

						double metaApplicationId = rs.getDouble("META_APPLICATION_ID");
						double[] tableRow = null;
						
						// If either totals query returns no row, the exception is caught below and
						// this application gets no DGA_APPLICATIONS row. Collection then continues
						// with the next application.
						try

						{

							// Product family 1 uses the OA statements. Its table totals take
							// repId, analysisId, version and application, in that order. The other
							// statements take application, repId and analysisId.
							if (prodFamilyId == 1) {

								tableRow = (double[]) amJdbcTemplate.queryForObject(GET_OA_TABLE_DATA_STMT,
									homePlatformId, new Object[] { repId,
											analysisId, prodFamilyVersionId, metaApplicationId },
									new RowMapper() {
										public Object mapRow(ResultSet rs,
												int rowNum) throws SQLException {
											double[] row = new double[4];
											row[0] = rs.getDouble("TOTAL_TABLES");
											row[1] = rs.getDouble("TOTAL_TABLE_SIZE");
											row[2] = rs.getDouble("TOTAL_INDEXES");
											// This mapper reads TOTAL_INDEX_SIZE while the other
											// branch reads TOTAL_INDEXES_SIZE. Each name must
											// match the column of its own statement.
											row[3] = rs.getDouble("TOTAL_INDEX_SIZE");
											return row;
										}
									});
							} else {

								tableRow = (double[]) amJdbcTemplate.queryForObject(GETTABLE_DATA_STMT,
									homePlatformId, new Object[] {
									metaApplicationId, repId, analysisId },

									new RowMapper() {
										public Object mapRow(ResultSet rs,
												int rowNum) throws SQLException {
											double[] row = new double[4];
											row[0] = rs.getDouble("TOTAL_TABLES");
											row[1] = rs.getDouble("TOTAL_TABLE_SIZE");
											row[2] = rs.getDouble("TOTAL_INDEXES");
											row[3] = rs.getDouble("TOTAL_INDEXES_SIZE");
											return row;
										}
									});

							}
							
							// The arrays are indexed as the mappers fill them: tableRow is
							// {tables, table size, indexes, index size} and tablespaceRow is
							// {tablespaces, size}. The insert writes tablespace size before count,
							// and both table counts before both sizes. For example, tableRow {10,
							// 500, 4, 80} goes in as 10, 4, 500, 80.
							double[] tablespaceRow = null;
							
							if (prodFamilyId == 1) {

								tablespaceRow = (double[]) amJdbcTemplate.queryForObject(
									GET_OA_TABLESPACES_DATA_STMT,
									homePlatformId, new Object[] {
											metaApplicationId, repId, analysisId },
									new RowMapper() {
										public Object mapRow(ResultSet rs,
												int rowNum) throws SQLException {
											double[] row = new double[2];
											row[0] = rs.getDouble("TOTAL_TABLESPACES");
											row[1] = rs.getDouble("TOTAL_SIZE");
											return row;
										}
									});
							} else {

								tablespaceRow = (double[]) amJdbcTemplate.queryForObject(GETTABLESPACES_DATA_STMT,
									homePlatformId, new Object[] {
											metaApplicationId, repId, analysisId },
									new RowMapper() {
										public Object mapRow(ResultSet rs,
												int rowNum) throws SQLException {
											double[] row = new double[2];
											row[0] = rs.getDouble("TOTAL_TABLESPACES");
											row[1] = rs.getDouble("TOTAL_SIZE");
											return row;
										}
									});
							}

							// Update the record in DGA_APPLICATIONS
							amJdbcTemplate.update(GETAPPLICATIONS_INSERT_STMT,
								homePlatformId, new Object[] {
										repId, metaApplicationId,
										tablespaceRow[1], tablespaceRow[0],
										tableRow[0], tableRow[2],
										tableRow[1], tableRow[3],
										analysisId });
							
							
						} catch (EmptyResultDataAccessException erdae) {
						}

					}// end method
				});

	}// end method

	/**
	 * Extracts information of all tables in a source repository through the
	 * staging repository. Data is published in the staging repository and then
	 * propagated over a dbLink to the home repository tables DGA_OBJECTS and
	 * DGA_TABLES. If this fails, the data is extracted directly from the source
	 * repository.
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param sourceJdbcTemplate
	 *            source database connection used for extracting data
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param platformId
	 *            platform id of the source repository
	 * @param prodFamilyVersionId
	 *            a unique field assigned to each product for a specific version
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 * @param useDbLink
	 *            not used
	 * @exception Exception
	 *                throws a database exception when there is a failure in
	 *                dblink creation
	 */
	private void getTables(int jobId, int jobStepId,
			JdbcTemplate sourceJdbcTemplate, int repId, int platformId,
			int prodFamilyVersionId, int analysisId, boolean useDbLink)
			throws Exception {

		DBUtilsDAO homeDbUtilsDAO = (DBUtilsDAO) AMBeanFactory.get("dbUtilsDAO",
				homePlatformId);

		AMHomeDAO homeDAO = (AMHomeDAO) AMBeanFactory.get("amhomeDao");

		DbDataRepositoryBean homeRepBean = homeDAO.getAMHome();

		// Get the Staging user name
		DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get(
				"dataRepositoryDAO", homePlatformId);
		Map<String, String> repAttrMap = repDAO.getRepositoryAttributeNameValue(repId);
		String stagingSchema = repAttrMap.get("STAGING_USERNAME");
		// Staging data and index tablespaces both come from STAGING_TABLESPACE.
		String stagingDataTableSpace = repAttrMap.get("STAGING_TABLESPACE");
		String stagingIndexTableSpace = repAttrMap.get("STAGING_TABLESPACE");

		boolean isDblinkToHomeProvided = false;
		// A non-blank DBLINK_TO_HOME marks the link as supplied, and this method then never drops
		// it.
		if (null != repAttrMap.get("DBLINK_TO_HOME")
				&& repAttrMap.get("DBLINK_TO_HOME").trim().length() > 0)
			isDblinkToHomeProvided = true;

		// Get a connection to the staging repository.
		JdbcTemplate stagingJdbcTemplate = JdbcTemplateFactory
				.getJdbcTemplateForStaging(repId);
		JdbcTemplate adminJdbcTemplate = JdbcTemplateFactory
				.getJdbcTemplateForAdmin(repId);

		// A raw connection is taken so that each step below can be committed explicitly.
		Connection stagingConnection = stagingJdbcTemplate.getDataSource()
				.getConnection();

		PreparedStatement pstmt = null;

		DBUtilsDAO srcDbUtilsDAO = (DBUtilsDAO) AMBeanFactory.get("dbUtilsDAO",
				platformId);

		// A missing staging table is created with the column layout of the home DGA_OBJECTS owned
		// by the home applications user. An existing table is kept as it is.
		List<ColumnBean> columns = homeDbUtilsDAO.getColumnDetails(
				"DGA_OBJECTS", homeRepBean.getAppsUserName(), amJdbcTemplate);

		if (!srcDbUtilsDAO.doesTableExist("DGA_OBJECTS", stagingSchema,
				stagingJdbcTemplate)) {
			srcDbUtilsDAO.createTable(stagingJdbcTemplate, "DGA_OBJECTS",
					stagingSchema, columns, stagingDataTableSpace,
					stagingIndexTableSpace);
		}// end if

		// Check if table has been created in staging
		columns = homeDbUtilsDAO.getColumnDetails("DGA_TABLES",
				homeRepBean.getAppsUserName(), amJdbcTemplate);

		if (!srcDbUtilsDAO.doesTableExist("DGA_TABLES", stagingSchema,
				stagingJdbcTemplate)) {
			srcDbUtilsDAO.createTable(stagingJdbcTemplate, "DGA_TABLES",
					stagingSchema, columns, stagingDataTableSpace,
					stagingIndexTableSpace);
		}// end if

		// Create a dblink from the staging repository to the home repository

		AbstractArchiveEngineDAOImpl.createDbLinkToHome(repId, jobId, jobStepId);
		String homeDBLinkName = AbstractArchiveEngineDAOImpl.getDbLinkToAMHome(
				repId, jobId, jobStepId);

		boolean tablesInserted = false;

		try {
			// Delete the objects from locally
			String strSQL = amJdbcTemplate.getStatement(
					DELETE_OBJECTS_STMT, platformId);

			if (log.isDebugEnabled()) {
				log.debug("SQL: " + strSQL);
			}

			// Statements run on the staging connection are looked up for the source platform. The
			// link inserts further down use home-platform statements.
			pstmt = stagingConnection.prepareStatement(strSQL);
			pstmt.setInt(1, analysisId);

			int rows = pstmt.executeUpdate();
			// Every step commits on its own. If a later step fails, the earlier deletes and
			// inserts stay committed, and the direct fallback then runs on top of them.
			stagingConnection.commit();
			pstmt.close();

			if (log.isDebugEnabled()) {
				log.debug("Rows deleted: " + rows);
			}

			// delete the tables from local schema.
			strSQL = amJdbcTemplate.getStatement(
					DELETE_TABLES_STMT, platformId);

			if (log.isDebugEnabled()) {
				log.debug("SQL: " + strSQL);
			}

			pstmt = stagingConnection.prepareStatement(strSQL);
			pstmt.setInt(1, analysisId);
			rows = pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();

			if (log.isDebugEnabled()) {
				log.debug("Rows deleted: " + rows);

			}

			// Get the insert sql that inserts into DGA_OBJECTS
			String insertSQL1 = amJdbcTemplate.getStatement(
					GETTABLES_STAGING_INSERTINTOOBJECTS_STMT,
					platformId);

			insertSQL1 = StringUtil.replaceAll(insertSQL1, "&dbLink",
					homeDBLinkName);

			// Get the insert sql that inserts into DGA_TABLES
			String insertSQL2 = amJdbcTemplate.getStatement(
					GETTABLES_STAGING_INSERT_STMT, platformId);
			insertSQL2 = StringUtil.replaceAll(insertSQL2, "&dbLink",
					homeDBLinkName);

			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL1);
			}

			// Load into DGA_OBJECTS
			pstmt = stagingConnection.prepareStatement(insertSQL1);
			pstmt.setInt(1, repId);
			pstmt.setInt(2, analysisId);
			rows = pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();
			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL2);
				log.debug("Rows inserted: " + rows);

			}

			// Load into DGA_TABLES
			pstmt = stagingConnection.prepareStatement(insertSQL2);
			// No parameters are bound here, so this statement must contain no placeholders.
			rows = pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();

			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL2);
				log.debug("Rows updated: " + rows);

			}

			// Now that the data is loaded in the staging repository, propagate
			// it over dblink.

			String insertSQL3 = amJdbcTemplate.getStatement(
					GETTABLES_LINK_INSERTINTOOBJECTS_STMT,
					homePlatformId);
			insertSQL3 = StringUtil.replaceAll(insertSQL3, "&dbLink",
					homeDBLinkName);

			String insertSQL4 = amJdbcTemplate.getStatement(
					GETTABLES_LINK_INSERT_STMT, homePlatformId);

			insertSQL4 = StringUtil.replaceAll(insertSQL4, "&dbLink",
					homeDBLinkName);

			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL3);
			}

			// Insert into DGA_OBJECTS
			pstmt = stagingConnection.prepareStatement(insertSQL3);
			pstmt.setInt(1, repId);
			pstmt.setInt(2, analysisId);
			rows = pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();

			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL4);
				log.debug("Rows updated: " + rows);

			}
			// Insert into DGA_TABLES
			pstmt = stagingConnection.prepareStatement(insertSQL4);
			pstmt.setInt(1, repId);
			pstmt.setInt(2, analysisId);
			rows = pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();

			if (log.isDebugEnabled()) {
				log.debug("Rows updated: " + rows);

			}
			tablesInserted = true;

		} catch (Exception e) {

			if (log.isErrorEnabled()) {
				log.error("Exception raised: " + e);

			}

			// Any failure in the staging path is logged and becomes the direct fallback below, not
			// an exception to the caller.
			tablesInserted = false;
		} finally {

			// Drop the dblink, if the dblink has been provided by the user,
			// don't drop it.

			if (!isDblinkToHomeProvided) {
				// A link named in DBLINK_TO_HOME is left in place. Only one created for this run
				// is dropped.
				JdbcTemplateFactory.dropDbLink(adminJdbcTemplate, homeDBLinkName,
						homePlatformId);
			}

			JdbcTemplateFactory.closeJdbcTemplate(stagingJdbcTemplate);
			JdbcTemplateFactory.closeJdbcTemplate(adminJdbcTemplate);
		}

		// Trend rows and the objects update are written here only on the staging path. On failure,
		// the direct getTables overload runs instead and writes both itself; by then the staging
		// and admin templates are already closed.
		if (tablesInserted) {

			String tableTrendSQL = amJdbcTemplate.getStatement(
					GETGROUPBYCOLUMN_LINK_STMT, homePlatformId);

			amJdbcTemplate.query(tableTrendSQL, new Object[] { repId, analysisId },

			new RowCallbackHandler() {
				public void processRow(ResultSet rset) throws SQLException {

					String groupByColumn = rset.getString("TREND_COLUMN");
					String groupByWhereClause = rset
							.getString("WHERE_CLAUSE");
					String tableName = rset.getString("META_TABLE_NAME");
					final int metaTableId = rset.getInt("META_TABLE_ID");

					if (groupByColumn == null)
						return;

					String sql = null;

					if (null != groupByWhereClause) {
						// A WHERE_CLAUSE is appended directly after the column, so it must carry
						// its own FROM. For example, column STATUS with clause " FROM T WHERE X =
						// 1" gives "SELECT COUNT(*), STATUS FROM T WHERE X = 1 GROUP BY STATUS".
						// With no clause and table T, the result is "SELECT COUNT(*), STATUS  FROM
						// T GROUP BY STATUS".
						sql = "SELECT COUNT(*), " + groupByColumn
								+ groupByWhereClause + " GROUP BY "
								+ groupByColumn;
					} else {
						sql = "SELECT COUNT(*), " + groupByColumn
								+ "  FROM " + tableName + " GROUP BY "
								+ groupByColumn;
					}

					sourceJdbcTemplate.query(sql, new RowCallbackHandler() {
						public void processRow(ResultSet rs)
								throws SQLException {
							// Column 1 of the count query is the count and column 2 is the group
							// value. A null group value is stored as an empty string.
							amJdbcTemplate.update(TREND_INSERT_STMT,
									homePlatformId,
									new Object[] { rs.getDouble(1),
											metaTableId, rs.getString(2) != null ? rs.getString(2) : "",
											analysisId, repId });
						}
					});

				}
			});

			amJdbcTemplate.update(UPDATE_OBJECTS_STMT,
					homePlatformId, new Object[] { repId,
							analysisId });
		} 
		else {
			// Fall back to reading directly from the source repository
			getTables(jobId, jobStepId, sourceJdbcTemplate, repId,
					 platformId, prodFamilyVersionId,
					 analysisId);
		}

	}// end method

	/**
	 * Extracts information of all tables directly from the source repository.
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param sourceJdbcTemplate
	 *            source database connection used for extracting data
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param platformId
	 *            platform id of the source repository
	 * @param prodFamilyVersionId
	 *            a unique field assigned to each product for a specific version
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 * @exception Exception
	 *                throws a database exception while extracting data against
	 *                the source database
	 */
	public void getTables(int jobId, int jobStepId,
			JdbcTemplate sourceJdbcTemplate, int repId, int platformId,
			int prodFamilyVersionId, int analysisId) throws Exception {
		AMEngineLogAdvice engAdvice = (AMEngineLogAdvice) AMBeanFactory
				.get("amEngineLogAdvice");
		engAdvice.process(jobStepId, "Tables");

		String sqlQuery = amJdbcTemplate.getStatement(
				GETTABLES_SELECT_STMT, platformId);
		sourceJdbcTemplate.query(sqlQuery, new RowCallbackHandler() {

			public void processRow(ResultSet rs) throws SQLException {

				String ioType = "", tableSpace = "";
				Timestamp analysed = DateUtil.getCurrentDate();
				// The table name is read by position 2 here but by TABLE_NAME in the insert. The
				// select must keep the table name as its second column, because this value drives
				// the metadata lookup and the FROM of the trend query.
				final String tableName = rs.getString(2);

				if (rs.getString("tablespace_name") != null) {
					tableSpace = rs.getString("tablespace_name");
				}

				// The current time stands unless last_analyzed is non-blank and also reads as a
				// date.
				if (rs.getString("last_analyzed") != null
						&& rs.getString("last_analyzed").trim().length() > 0
						&& rs.getDate("last_analyzed") != null) {
					analysed = rs.getTimestamp("last_analyzed");
				}
				if (rs.getString("iot_type") != null) {
					ioType = rs.getString("iot_type");
				}

				log.info(rs.getString("TABLE_NAME") != null ? rs.getString("TABLE_NAME") : "");

				// A fresh id is fetched for each table row, costing one home query per row. The
				// objects and tables inserts below share it, so both rows refer to the same
				// object.
				int objectId = amJdbcTemplate.queryForInt(
						GET_NEW_OBJECT_ID_STMT, homePlatformId);

				// A null PARTITIONED_FLAG is stored as "Y" in the insert below, and a null OWNER
				// or TABLE_NAME as an empty string.
				log.info("DGA PARTITIONED_FLAG : " + rs.getString("PARTITIONED_FLAG"));
				// update the object details.
				amJdbcTemplate.update(GETTABLES_INSERTINTOOBJECTS_STMT,
						homePlatformId, new Object[] {

						objectId,
								repId, 
								rs.getString("OWNER") != null ? rs
										.getString("OWNER") : "",
								rs.getString("TABLE_NAME") != null ? rs
										.getString("TABLE_NAME") : "",
								tableSpace, rs.getDouble("INITIAL_EXTENT"),
								rs.getDouble("NEXT_EXTENT"),
								rs.getDouble("MIN_EXTENTS"),
								rs.getDouble("MAX_EXTENTS"),
								rs.getDouble("PCT_INCREASE"),
								rs.getDouble("NUM_ROWS"),
								rs.getDouble("BLOCKS"),
								analysed, 
								rs.getString("PARTITIONED_FLAG") != null ? rs.getString("PARTITIONED_FLAG") : "Y",
								 "TABLE",
								rs.getDouble("BYTES"),
								analysisId });

				// Update the tables object.

				amJdbcTemplate.update(GETTABLES_INSERT_STMT,
						homePlatformId,
						new Object[] { objectId, repId,
								 rs.getDouble("BLOCKS"),
								rs.getDouble("EMPTY_BLOCKS"), ioType,
								rs.getString("TEMPORARY") != null ? rs.getString("TEMPORARY") : "", analysisId });

				// Update the table trends
				try {
					// A table with no metadata row for this product version raises
					// EmptyResultDataAccessException, which is caught below, so it gets no trend
					// rows. Its object and table rows are already written by then.
					final int metaTableId = amJdbcTemplate.queryForInt(
							GETMETATABLEID_STMT, homePlatformId,
							new Object[] { tableName, prodFamilyVersionId });

					Map<String, String> retMap = (Map) amJdbcTemplate.queryForObject(GETGROUPBYCOLUMN_STMT,
							homePlatformId, new Object[] { metaTableId },
									new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							Map<String, String> retMap = new HashMap<String, String>();
							retMap.put("TREND_COLUMN", rs
									.getString("TREND_COLUMN"));
							retMap.put("WHERE_CLAUSE", rs
									.getString("WHERE_CLAUSE"));
							return retMap;
						}
					});

					// Returning here ends only this row's callback; the next table is still
					// processed.
					if (retMap == null)
						return;

					String groupByColumn = retMap.get("TREND_COLUMN");
					String groupByWhereClause = retMap
							.get("WHERE_CLAUSE");

					

					if (groupByColumn == null)
						return;

					String sql = null;

					if (null != groupByWhereClause) {
						// Same rule as in the staging path: a WHERE_CLAUSE must bring its own
						// FROM, because it follows the column directly.
						sql = "SELECT COUNT(*), " + groupByColumn
								+ groupByWhereClause + " GROUP BY "
								+ groupByColumn;
					} else {
						sql = "SELECT COUNT(*), " + groupByColumn
								+ "  FROM " + tableName + " GROUP BY "
								+ groupByColumn;
					}

					sourceJdbcTemplate.query(sql,
							new RowCallbackHandler() {
								public void processRow(ResultSet rs)
										throws SQLException {
									

									amJdbcTemplate.update(TREND_INSERT_STMT,
											homePlatformId,
											new Object[] { rs.getDouble(1),
													metaTableId, rs.getString(2) != null ? rs.getString(2) : "",
													analysisId, repId });

								}
							});

				} catch (EmptyResultDataAccessException erdae) {
					
				}

			}// end method
		});

		// Runs once, after every table row has been inserted.
		amJdbcTemplate.update(UPDATE_OBJECTS_STMT,
				homePlatformId, new Object[] { repId,
						analysisId });

	}// end method

	/**
	 * Extracts information about the indexes in the source repository through
	 * the staging repository. Data is published in the staging repository and
	 * then propagated over a dbLink to the home repository tables DGA_OBJECTS
	 * and DGA_INDEXES. If this fails, the data is extracted directly from the
	 * source repository.
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param sourceJdbcTemplate
	 *            source database connection used for extracting data
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param platformId
	 *            platform id of the source repository
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 * @param useDbLink
	 *            not used
	 * @exception Exception
	 *                throws a database exception while creating dblink
	 */
	private void getIndexes(int jobId, int jobStepId,
			JdbcTemplate sourceJdbcTemplate, int repId, int platformId,
			int analysisId, boolean useDbLink) throws Exception {

		AMEngineLogAdvice engAdvice = (AMEngineLogAdvice) AMBeanFactory
				.get("amEngineLogAdvice");
		engAdvice.process(jobStepId, "Indexes");

		DBUtilsDAO homeDbUtilsDAO = (DBUtilsDAO) AMBeanFactory.get("dbUtilsDAO",
				homePlatformId);

		AMHomeDAO homeDAO = (AMHomeDAO) AMBeanFactory.get("amhomeDao");
		DbDataRepositoryBean homeRepBean = homeDAO.getAMHome();

		// Get the Staging user name
		DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get(
				"dataRepositoryDAO", homePlatformId);
		Map<String, String> repAttrMap = repDAO.getRepositoryAttributeNameValue(repId);
		String stagingSchema = repAttrMap.get("STAGING_USERNAME");
		String stagingDataTableSpace = repAttrMap.get("STAGING_TABLESPACE");
		String stagingIndexTableSpace = repAttrMap.get("STAGING_TABLESPACE");
		boolean isDblinkToHomeProvided = false;
		if (null != repAttrMap.get("DBLINK_TO_HOME")
				&& repAttrMap.get("DBLINK_TO_HOME").trim().length() > 0)
			isDblinkToHomeProvided = true;
		// Get a connection to the staging repository.

		JdbcTemplate dataJdbcTemplate = JdbcTemplateFactory
				.getJdbcTemplateForStaging(repId);
		JdbcTemplate adminJdbcTemplate = JdbcTemplateFactory
				.getJdbcTemplateForAdmin(repId);

		Connection stagingConnection = dataJdbcTemplate.getDataSource()
				.getConnection();

		PreparedStatement pstmt = null;
		Statement stmt = null;

		DBUtilsDAO srcDbUtilsDAO = (DBUtilsDAO) AMBeanFactory.get("dbUtilsDAO",
				platformId);

		// Check if table has been created in staging
		List<ColumnBean> columns = homeDbUtilsDAO.getColumnDetails(
				"DGA_OBJECTS", homeRepBean.getAppsUserName(), amJdbcTemplate);

		if (!srcDbUtilsDAO.doesTableExist("DGA_OBJECTS", stagingSchema,
				dataJdbcTemplate)) {

			srcDbUtilsDAO.createTable(dataJdbcTemplate, "DGA_OBJECTS",
					stagingSchema, columns, stagingDataTableSpace,
					stagingIndexTableSpace);
		}// end if

		// Check if table has been created in staging
		columns = homeDbUtilsDAO.getColumnDetails("DGA_INDEXES",
				homeRepBean.getAppsUserName(), amJdbcTemplate);

		if (!srcDbUtilsDAO.doesTableExist("DGA_INDEXES", stagingSchema,
				dataJdbcTemplate)) {

			srcDbUtilsDAO.createTable(dataJdbcTemplate, "DGA_INDEXES",
					stagingSchema, columns, stagingDataTableSpace,
					stagingIndexTableSpace);
		}// end if

		AbstractArchiveEngineDAOImpl.createDbLinkToHome(repId, jobId, jobStepId);

		String homeDBLinkName = AbstractArchiveEngineDAOImpl.getDbLinkToAMHome(
				repId, jobId, jobStepId);

		try {
			// Delete the objects from locally
			String strSQL = amJdbcTemplate.getStatement(
					DELETE_OBJECTS_STMT, platformId);

			pstmt = stagingConnection.prepareStatement(strSQL);
			pstmt.setInt(1, analysisId);
			pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();

			// Delete the indexes from the local schema
			strSQL = amJdbcTemplate.getStatement(
					DELETE_INDEXES_STMT, platformId);
			pstmt = stagingConnection.prepareStatement(strSQL);
			pstmt.setInt(1, analysisId);
			pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();

			// Get the insert statement
			// Get the insert sql that inserts into DGA_OBJECTS
			String insertSQL1 = amJdbcTemplate.getStatement(
					GETINDEXES_STAGING_INSERTINTOOBJECTS_STMT,
					platformId);

			insertSQL1 = StringUtil.replaceAll(insertSQL1, "&dbLink",
					homeDBLinkName);

			// Get the insert sql that inserts into DGA_INDEXES
			String insertSQL2 = amJdbcTemplate.getStatement(
					GETINDEXES_STAGING_INSERT_STMT, platformId);

			insertSQL2 = StringUtil.replaceAll(insertSQL2, "&dbLink",
					homeDBLinkName);

			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL1);
			}

			// Load into DGA_OBJECTS
			pstmt = stagingConnection.prepareStatement(insertSQL1);
			pstmt.setInt(1, repId);
			pstmt.setInt(2, analysisId);
			int rows = pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();
			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL2);
				log.debug("Rows updated: " + rows);

			}

			pstmt = stagingConnection.prepareStatement(insertSQL2);
			pstmt.setInt(1, repId);
			pstmt.setInt(2, analysisId);
			rows = pstmt.executeUpdate();
			stagingConnection.commit();
			pstmt.close();

			if (log.isDebugEnabled()) {
				log.debug("Rows updated: " + rows);
			}

			// Now that the data is loaded in the staging repository, propagate
			// it over dblink.

			String insertSQL3 = amJdbcTemplate.getStatement(
					GETINDEXES_LINK_INSERTINTOOBJECTS_STMT,
					homePlatformId);

			insertSQL3 = StringUtil.replaceAll(insertSQL3, "&dbLink",
					homeDBLinkName);
			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL3);
			}

			stmt = stagingConnection.createStatement();
			// The link insert runs as a plain Statement with its values written into the text.
			// Every "?" becomes "##", then the first two are replaced by repId and analysisId in
			// that order. With repId 5 and analysisId 12, "WHERE R = ? AND A = ?" becomes "WHERE R
			// = 5 AND A = 12". A third "?" would stay as "##", and a "?" inside a quoted literal
			// would be replaced too. The statement must therefore hold exactly two placeholders
			// and no other "?".
			insertSQL3 = insertSQL3.replace("?", "##");
			// replaceFirst reads its first argument as a regex, and "##" has no special meaning
			// there. The decimal form of an int holds no "$" or "\", so the replacement is taken
			// literally.
			insertSQL3 = insertSQL3.replaceFirst("##", repId + "");
			insertSQL3 = insertSQL3.replaceFirst("##", analysisId + "");
			rows = stmt.executeUpdate(insertSQL3);
			stagingConnection.commit();
			stmt.close();
			if (log.isDebugEnabled()) {
				log.debug("Rows updated: " + rows);

			}

			// update the records in DGA_INDEXES
			String insertSQL4 = amJdbcTemplate.getStatement(
					GETINDEXES_LINK_INSERT_STMT, homePlatformId);

			insertSQL4 = StringUtil.replaceAll(insertSQL4, "&dbLink",
					homeDBLinkName);
			if (log.isDebugEnabled()) {
				log.debug("SQL: " + insertSQL4);
			}

			stmt = stagingConnection.createStatement();

			// Same rule as for the objects insert above: exactly two "?" placeholders, filled with
			// repId and then analysisId.
			insertSQL4 = insertSQL4.replace("?", "##");
			insertSQL4 = insertSQL4.replaceFirst("##", repId + "");
			insertSQL4 = insertSQL4.replaceFirst("##", analysisId + "");
			rows = stmt.executeUpdate(insertSQL4);
			stagingConnection.commit();
			stmt.close();
			if (log.isDebugEnabled())
				log.debug("Rows updated: " + rows);
			// The finally block still runs after this return, so the link and templates are
			// handled on success too.
			return;

		} catch (Exception e) {

			if (log.isErrorEnabled()) {

				log.error("Exception raised: " + e);
			}

			// The direct fallback runs inside the catch, before the finally drops the link and
			// closes the staging and admin templates. It uses only the source and home templates.
			// Anything it throws leaves the method after the finally has run.
			getIndexes(jobId, jobStepId, sourceJdbcTemplate, repId,
					 platformId, analysisId);

		} finally {

			if (!isDblinkToHomeProvided) {
				// The link is dropped only when DBLINK_TO_HOME is blank and the source shares the
				// home platform. getTables drops it whatever the platform.
				if (homePlatformId == platformId) {
					JdbcTemplateFactory.dropDbLink(adminJdbcTemplate, homeDBLinkName,
							homePlatformId);
				}
			}
			// On the normal path these statements are already closed. Closing a closed JDBC
			// statement has no effect, so these calls only matter after a failure part-way
			// through.
			if (null != pstmt) {
				pstmt.close();
			}
			if (null != stmt) {
				stmt.close();
			}

			JdbcTemplateFactory.closeJdbcTemplate(dataJdbcTemplate);
			JdbcTemplateFactory.closeJdbcTemplate(adminJdbcTemplate);
		}
		// This line is reached only after the fallback, because the success path returns inside
		// the try.
		log.debug(this.getClass() + "        end of getIndexes method     ");

	}// end method

	/**
	 * Extracts information about the indexes directly from the source
	 * repository.
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param sourceJdbcTemplate
	 *            source database connection used for extracting data
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param platformId
	 *            platform id of the source repository
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 * @exception Exception
	 *                throws a database exception while getting the indexes from
	 *                the source database
	 */
	public void getIndexes(int jobId, int jobStepId,
			JdbcTemplate sourceJdbcTemplate, int repId, int platformId,
			int analysisId) throws Exception {
		log.debug(this.getClass() + "        start of getIndexes method without dblink    ");

		String sqlQuery = amJdbcTemplate.getStatement(
				GETINDEXES_SELECT_STMT, platformId);
		sourceJdbcTemplate.query(sqlQuery, new RowCallbackHandler() {

			public void processRow(ResultSet rs) throws SQLException {
				String tableSpace = "";
				Timestamp analysed = DateUtil.getCurrentDate();
				if (rs.getString("TABLESPACE_NAME") != null) {
					tableSpace = rs.getString("TABLESPACE_NAME");
				}

				if (rs.getString("LAST_ANALYZED") != null
						&& rs.getString("LAST_ANALYZED").trim().length() > 0
						&& rs.getDate("LAST_ANALYZED") != null) {
					analysed = rs.getTimestamp("LAST_ANALYZED");
				}
				log.info(rs.getString("INDEX_NAME"));

				// A fresh id is fetched for each index and shared by the two inserts below.
				// PARTITIONED_FLAG and the other strings are passed through as read, nulls
				// included.
				int objectId = amJdbcTemplate.queryForInt(
						GET_NEW_OBJECT_ID_STMT, homePlatformId);

				// update the object details.
				amJdbcTemplate.update(GETINDEXES_INSERTINTOOBJECTS_STMT,
						homePlatformId, new Object[] {

						objectId,
								repId,
								rs.getString("OWNER"),
								rs.getString("INDEX_NAME"),
								tableSpace,
								rs.getDouble("INITIAL_E"),
								rs.getDouble("NEXT_E"),
								rs.getDouble("MIN_E"),
								rs.getDouble("MAX_E"),
								rs.getInt("PCT_I"),
								rs.getDouble("N_ROWS"),

								analysed,
								rs.getString("PARTITIONED_FLAG"), "INDEX",
								rs.getDouble("BYTES"),
								analysisId });

				amJdbcTemplate.update(GETINDEXES_INSERT_STMT,
						homePlatformId, new Object[] { objectId, repId,
								rs.getString("INDEX_TYPE"),
								rs.getString("TABLE_OWNER"),
								rs.getString("TABLE_NAME"),
								rs.getString("UNIQUENESS"),
								rs.getString("TEMPORARY"), analysisId });

			}// end method
		});

		log.debug(this.getClass() + "        end of getIndexes method without dblink    ");

	}// end method

	/**
	 * If an analysis exists for the repository, it returns the analysis id, or
	 * else it creates one.
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 */
	public final int createAnalysis(int jobId, int jobStepId, int repId) {

		int analysisId = 0;
		// Any DataAccessException, including the case of no existing analysis, leaves analysisId
		// at 0, which means "create one". A stored id of 0 is therefore never reused.
		try {
			((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice"))
					.message(jobStepId, "Creating analysis");

			// Get the Analysis id.
			analysisId = amJdbcTemplate.queryForInt(
					REPO_ANALYSIS_QUERY,
					homePlatformId, new Object[] { repId });
		} catch (DataAccessException e) {
		}

		// Create the analysis id if one does not exists.
		if (analysisId == 0) {
			// The same timestamp is used for the insert and for finding the new id. NEWID locates
			// the row by this exact time and repId.
			Timestamp currentDate = DateUtil.getCurrentDate();

			Object[] args = { repId, currentDate };
			amJdbcTemplate.update(ANALYSIS_INSERT,
					homePlatformId, args);

			args = new Object[] { currentDate, repId };
			analysisId = amJdbcTemplate.queryForInt(ANALYSIS_NEWID,
					homePlatformId, args);

		}// end if
		else {

			// Delete all the data collected for the repository.
			deleteDgaDataForRepository(analysisId);
		}

		return analysisId;

	}// end method

	/**
	 * Reads the size totals for the analysis and stores them in the analysis
	 * record.
	 * 
	 * @param jobId
	 *            a unique field assigned to each job at runtime using which a
	 *            job is identified
	 * @param jobStepId
	 *            a unique field assigned to each job step at runtime using
	 *            which a job step is identified
	 * @param repId
	 *            a unique field assigned to a repository using which other data
	 *            from the repository is extracted
	 * @param analysisId
	 *            a unique field assigned to each Analysis run on a repository
	 */
	public final void updateAnalysis(int jobId, int jobStepId, int repId,
			int analysisId) {

		((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice")).message(
				jobStepId, "Updating analysis");

		// Get the size totals.
		Map<String, Double> data = (Map<String, Double>) amJdbcTemplate.queryForObject(ANALYSIS_DATA_SELECT,
				homePlatformId, new Object[] { repId, analysisId },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {

						// The keys are read back by name below, and the update takes used, free
						// and then total size.
						Map<String, Double> map = new HashMap<String, Double>();
						map.put("TOTAL_SIZE", rs.getDouble("TOTAL_SIZE"));
						map.put("TOTAL_USED_SIZE", rs
								.getDouble("TOTAL_USED_SIZE"));
						map.put("TOTAL_FREE_SIZE", rs
								.getDouble("TOTAL_FREE_SIZE"));
						return map;
					}// end method
				});

		// Store values in Analysis
		amJdbcTemplate.update(ANALYSIS_UPDATE, homePlatformId,
				new Object[] { data.get("TOTAL_USED_SIZE"),
						data.get("TOTAL_FREE_SIZE"),
						data.get("TOTAL_SIZE"), analysisId });

	}// end method

}
