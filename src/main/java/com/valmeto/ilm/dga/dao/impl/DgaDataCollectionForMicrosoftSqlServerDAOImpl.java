/*
 * Collects storage statistics from a Microsoft SQL Server source repository and records them in
 * the home repository as one analysis. retrieveSourceInfo opens a JdbcTemplate on the source,
 * creates an analysis id, runs the tablespace, object, index, table and application collectors in
 * that order, then updates the analysis and closes the source template. The first four collectors
 * look up a statement text by key and platform through getAmJdbcTemplate, run it on the source,
 * and insert one or more repository rows per source row, tagged with repId and analysisId. The
 * table collector also measures each table through its own connection and stores group-by trend
 * counts for tables that have trend metadata.
 */
package com.valmeto.ilm.dga.dao.impl;

import com.applimation.aop.AMEngineLogAdvice;
import com.applimation.archive.dao.ArchiveUtilsDAO;
import com.applimation.archive.dao.impl.ArchiveUtilsForMicrosoftSqlServerDAOImpl;
import com.applimation.dao.DataRepositoryDAO;
import com.applimation.dao.impl.DataRepositoryDAOImpl;
import com.applimation.factory.AMBeanFactory;
import com.applimation.jdbc.JdbcTemplateFactory;
import com.applimation.util.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

public class DgaDataCollectionForMicrosoftSqlServerDAOImpl extends DgaDataCollectionDAOImpl {

    /**
     * Key passed to getStatement on the home platform to fetch the SQL Server table-size query
     * used by getTableSize.
     */
    static final String GET_TABLE_SIZE = "ARCHIVE#GET_TABLE_SIZE#SELECT";

    @Override
    public void retrieveSourceInfo(final int jobId, final int jobStepId, final int repId) throws Exception {

        // The repository DAO is given this DAO's template so its lookups run against the same
        // repository connection.
        DataRepositoryDAOImpl dataRepDAOObj = (DataRepositoryDAOImpl)AMBeanFactory.get("dataRepositoryDAO", homePlatformId);
        dataRepDAOObj.setAmJdbcTemplate(this.getAmJdbcTemplate());
        final int prodFamilyVersionId = dataRepDAOObj.getProductFamilyVersionId(repId);

        int sourcePlatFormId = dataRepDAOObj.getPlatformIdOfRepository(repId);
        // The source template is bound to repId; the finally block below closes it whether or not
        // a collector throws.
        final JdbcTemplate sourceJdbcTemplate = JdbcTemplateFactory.getJdbcTemplateForApps(repId);
        try {
            // The analysis id created here is passed to every collector and tags each row they
            // insert.
            int analysisId = createAnalysis(jobId, jobStepId, repId);
            getTablespaces(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId, analysisId);
            getObjects(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId, analysisId);
            getIndexes(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId, analysisId);
            getTables(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId, prodFamilyVersionId, analysisId);
            // getApplications reads aggregates back from the repository by repId and analysisId,
            // so it runs after the collectors that write rows under that analysisId.
            getApplications(jobId, jobStepId, sourceJdbcTemplate, repId, sourcePlatFormId, prodFamilyVersionId, analysisId);
            updateAnalysis(jobId, jobStepId, repId, analysisId);
        } finally {
            JdbcTemplateFactory.closeJdbcTemplate(sourceJdbcTemplate);
        }

        return;
    }
    
	/**
     * This method fetches the tablespace records from the source and inserts them into the repository.
     * 
     * STEPS: Fetch DGA#TABLESPACES#SELECT from amJdbcTemplate and execute it in source jdbcTemplate.
     *        Fetch DGA#TABLESPACES#INSERT from amJdbcTemplate and while iterating through resultSet execute it in amJdbcTemplate.
     * 
     * Input(s): jobId,jobstepId,SourceJdbcTemplate,repId,SourcePlatFormId,
     * analysisId.
     */
	private void getTablespaces(final int jobId, final int jobStepId,
			final JdbcTemplate sourceJdbcTemplate, final int repId,
			final int platformId, final int analysisId) {

		((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice"))
				.process(jobStepId, "Tablespaces");
		// The select text depends on the source platform id, while the insert below is run for
		// homePlatformId.
		String sqlQuery = getAmJdbcTemplate().getStatement(
				GETTABLESPACES_SELECT_STMT, platformId);

		// The callback runs once per tablespace row; an empty result inserts nothing.
		sourceJdbcTemplate.query(sqlQuery, new Object[] {},
				new RowCallbackHandler() {
					
					public void processRow(ResultSet rs) throws SQLException {

						((AMEngineLogAdvice) AMBeanFactory
								.get("amEngineLogAdvice")).process(jobStepId,
								rs.getString("TABLESPACE_NAME"));

						System.out.println("TABLESPACE_NAME"
								+ rs.getString("TABLESPACE_NAME"));
						System.out.println("TOTAL_SIZE" + rs.getDouble("TOTAL_SIZE"));
						System.out.println("TOTAL_FREE_SIZE" + rs.getDouble("TOTAL_FREE_SIZE"));
						System.out.println("INITIAL_E" + rs.getDouble("INITIAL_E"));
						System.out.println("NEXT_E" + rs.getDouble("NEXT_E"));
						System.out.println("MIN_E" + rs.getDouble("MIN_E"));
						System.out.println("MAX_E" + rs.getDouble("MAX_E"));
						System.out.println("PCT_I" + rs.getDouble("PCT_I"));
						System.out.println("MIN_EL" + rs.getDouble("MIN_EL"));
						System.out.println("EXTENT_M" + rs.getDouble("EXTENT_M"));
						System.out.println("ALLOCATION_T" + rs.getDouble("ALLOCATION_T"));

						// Both size columns are multiplied by 8 * 1024 before storing, so a
						// TOTAL_SIZE of 100 is stored as 819,200. The last two extent fields are
						// read as strings, with null stored as an empty string.
						getAmJdbcTemplate()
								.update(
										GETTABLESPACES_INSERT_STMT,
										homePlatformId,
										new Object[] {
												repId,
												rs
														.getString("TABLESPACE_NAME"),
												rs.getDouble("TOTAL_SIZE") * 8
														* 1024,
												rs.getDouble("TOTAL_FREE_SIZE") * 8
														* 1024,
												rs.getDouble("INITIAL_E"),
												rs.getDouble("NEXT_E"),
												rs.getDouble("MIN_E"),
												rs.getDouble("MAX_E"),
												rs.getDouble("PCT_I"),
												rs.getDouble("MIN_EL"),
												rs.getString("EXTENT_M") != null ? rs
														.getString("EXTENT_M")
														: "",
												rs.getString("ALLOCATION_T") != null ? rs
														.getString("ALLOCATION_T")
														: "",
												analysisId });
					}
				});
	}
	
    /**
     * Collect tables data and the trend data of their group-by columns
     * 
     * @param jobId
     * @param jobStepId
     * @param sourceJdbcTemplate
     * @param repId
     * @param platformId
     * @param prodFamilyVersionId
     * @param analysisId
     */
    @Override
    public void getTables(final int jobId, final int jobStepId,
			final JdbcTemplate sourceJdbcTemplate, final int repId,
			final int platformId, final int prodFamilyVersionId,
			final int analysisId) {

		((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice")).process(
				jobStepId, "Tables");
		// The select runs on the source; every insert and lookup inside the callback runs on the
		// repository.
		String sqlQuery = getAmJdbcTemplate().getStatement(GETTABLES_SELECT_STMT,
				platformId);

		sourceJdbcTemplate.query(sqlQuery, new RowCallbackHandler() {

			public void processRow(ResultSet rs) throws SQLException {
				String ioType = "";

				String tableSpace = "";

				Timestamp analysed = DateUtil.getCurrentDate();

				// The table name is read from the second column by position, while the other
				// columns are read by name.
				String tableName = rs.getString(2);
				if (rs.getString("tablespace_name") != null)
					tableSpace = rs.getString("tablespace_name");
				if (rs.getString("last_analyzed") != null)
					analysed = rs.getTimestamp("last_analyzed");
				// Missing tablespace, analysis time and iot_type fall back to an empty string, the
				// current date and an empty string, so the inserts never receive null for them.
				if (rs.getString("iot_type") != null)
					ioType = rs.getString("iot_type");
				//Calculate table size
				double size = getTableSize(tableName, sourceJdbcTemplate);

				((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice"))
						.process(jobStepId, rs.getString("TABLE_NAME") != null ? rs
								.getString("TABLE_NAME")
								: "");

			    // Writes the generic object row with type "TABLE" and the size from getTableSize;
			    // it must precede the id lookup below.
			    getAmJdbcTemplate()
						.update(
								GETTABLES_INSERTINTOOBJECTS_STMT,
								homePlatformId,
								new Object[] {
										repId,
										rs.getString("OWNER") != null ? rs
												.getString("OWNER") : "",
										rs.getString("TABLE_NAME") != null ? rs
												.getString("TABLE_NAME") : "",
										tableSpace,
										rs.getDouble("INITIAL_EXTENT"),
										rs.getDouble("NEXT_EXTENT"),
										rs.getDouble("MIN_EXTENTS"),
										rs.getDouble("MAX_EXTENTS"),
										rs.getDouble("PCT_INCREASE"),
										rs.getDouble("NUM_ROWS"),
										rs.getDouble("BLOCKS"),
										analysed,
										rs.getString("PARTITIONED_FLAG") != null ? rs
												.getString("PARTITIONED_FLAG")
												: "", "TABLE", size, analysisId });

				// Fetches the id of the object row just written, looked up by the analysed
				// timestamp, and uses it to link the table detail row.
				int objectId = getAmJdbcTemplate()
						.queryForInt(GET_NEW_OBJECT_ID_STMT, homePlatformId, new Object[] { analysed });

				getAmJdbcTemplate()
						.update(
								GETTABLES_INSERT_STMT,
								homePlatformId,
								new Object[] { objectId, repId,
										rs.getDouble("BLOCKS"),
										rs.getDouble("EMPTY_BLOCKS"), ioType,
										rs.getString("TEMPORARY") != null ? rs
												.getString("TEMPORARY") : "",
										analysisId });

				// The metadata lookups throw EmptyResultDataAccessException when a table has no
				// meta table or no group-by row; the catch at the end then skips trend collection
				// for that table only.
				try {
					int metaTableId = getAmJdbcTemplate().queryForInt(
							GETMETATABLEID_STMT, homePlatformId, new Object[]{tableName,prodFamilyVersionId});

					// The mapper copies TREND_COLUMN and WHERE_CLAUSE into a map; the ResultSet
					// parameter hides the outer row's rs inside it.
					Map<String,String> retMap  = (Map<String,String> )getAmJdbcTemplate().queryForObject(GETGROUPBYCOLUMN_STMT,
							homePlatformId, new Object[]{metaTableId}, new RowMapper(){
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

							Map<String,String> retMap = new HashMap<String,String>();
							retMap.put("TREND_COLUMN",rs.getString("TREND_COLUMN"));
							retMap.put("WHERE_CLAUSE", rs.getString("WHERE_CLAUSE"));

							return retMap;
						}
					});

					if(retMap==null) {
						// Returning here ends processing of the current table row only; the outer
						// query goes on to the next table.
						return;
					}
					String groupByColumn = retMap.get("TREND_COLUMN");
					String groupByWhereClause = retMap.get("WHERE_CLAUSE");
					log("in dga data collection  get tables method  groupbycolumn is "+groupByColumn);
					log("in dga data collection  get tables method  table name  is "+tableName);

					if(groupByColumn == null) {
						return;
					}

			        String sql=null;
			        if(groupByWhereClause!=null) {
			        	// The where clause is appended straight after the column, so its text must
			        	// supply the FROM part itself.
			        	sql = "SELECT COUNT(*), " + groupByColumn+ groupByWhereClause +" GROUP BY "+groupByColumn;
			        } else {
			        	// For column STATUS and table ORDERS this builds "SELECT COUNT(*), STATUS
			        	// FROM ORDERS GROUP BY STATUS".
			        	sql = "SELECT COUNT(*), "+groupByColumn+"  FROM "+tableName+" GROUP BY "+groupByColumn;
			        }

					DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
					// Both attributes are read for each table row; a failure to read either ends
					// the whole table query with a RuntimeException.
					String appsSchemaName="", appsDbOwner="";
			        try {
					    appsSchemaName = repDAO.getRepositoryAttributeValue(
								"APPS_USERNAME", repId).getAttributeValue();
					    appsDbOwner = repDAO.getRepositoryAttributeValue(
					    		"APPS_DATABASE_OWNER", repId).getAttributeValue();
				    } catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException("In "+this.getClass()+" error getting apps Schema name "+e);
				    }
			        //Prefix the statement's objects with the repository's schema name and database owner
			        sql = ((ArchiveUtilsDAO) AMBeanFactory.get("archiveUtilsDAOForMicrosoftSqlServer")).fixSourceSchemaNameInStatement(sql, appsSchemaName+"."+appsDbOwner);
			        sql = ArchiveUtilsForMicrosoftSqlServerDAOImpl.getDbStatement(sql, repId);
				        
			        // Each grouped row yields one trend insert: column 1 is the count and column 2
			        // the group value, with null stored as an empty string.
			        sourceJdbcTemplate.query(sql, new RowCallbackHandler(){

			        	// This rs is the trend result, not the outer table row.
			        	public void processRow(ResultSet rs) throws SQLException {
			        		getAmJdbcTemplate().update(
			        				TREND_INSERT_STMT, homePlatformId,
			        				new Object[] {rs.getDouble(1), metaTableId, rs.getString(2) != null ? rs.getString(2) : "", analysisId, repId});
			                }
			        });
				} catch (EmptyResultDataAccessException erdae) {
					//do nothing
	}		}
		});

		// Runs once, after every table row has been processed.
		getAmJdbcTemplate().update(UPDATE_OBJECTS_STMT, homePlatformId,
				new Object[] { repId, analysisId });
		return;
	}

    /**
     * Collect objects data
     * 
     * @param jobId
     * @param jobStepId
     * @param sourceJdbcTemplate
     * @param repId
     * @param platformId
     * @param analysisId
     */
    @Override
    public void getObjects(final int jobId, final int jobStepId,final JdbcTemplate sourceJdbcTemplate, final int repId, final int platformId,
    		final int analysisId) {

		((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice")).process(
				jobStepId, "Objects");
		// The select text is chosen by the source platform id.
		String sqlQuery = getAmJdbcTemplate().getStatement(GETOBJECTS_SELECT_STMT,
				platformId);

		sourceJdbcTemplate.query(sqlQuery,
				new RowCallbackHandler() {
					// Each source segment becomes one repository object row.
					public void processRow(ResultSet rs) throws SQLException {
						((AMEngineLogAdvice) AMBeanFactory
								.get("amEngineLogAdvice")).process(jobStepId,
								rs.getString("SEGMENT_NAME"));

						// A null PARTITION_NAME is stored as an empty string.
						String partitionName = "";

						if (rs.getString("PARTITION_NAME") != null)
							partitionName = rs.getString("PARTITION_NAME");

						// BYTES is scaled by 8 * 1024 as in the tablespace collector, so 10
						// becomes 81,920; PCT_I is read as an int, and the flag before analysisId
						// is always "N".
						getAmJdbcTemplate()
								.update(
										GETOBJECTS_INSERT_STMT,
										homePlatformId,
										new Object[] {
												repId,
												rs.getString("SEGMENT_NAME") != null ? rs
														.getString("SEGMENT_NAME")
														: "",
												partitionName,
												rs.getString("SEGMENT_TYPE") != null ? rs
														.getString("SEGMENT_TYPE")
														: "",
												rs.getString("OWNER") != null ? rs
														.getString("OWNER")
														: "",
												rs.getString("TABLESPACE_NAME") != null ? rs
														.getString("TABLESPACE_NAME")
														: "",
												rs.getDouble("BYTES") * 8 * 1024,
												rs.getDouble("INITIAL_E"),
												rs.getDouble("NEXT_E"),
												rs.getDouble("MIN_E"),
												rs.getDouble("MAX_E"),
												rs.getInt("PCT_I"),
												rs.getDouble("BLOCKS"),
												rs.getDouble("EXTENTS"), "N",
												analysisId });
					}
				});
		return;
	}

    /**
     * Collect indexes data
     * 
     * @param jobId
     * @param jobStepId
     * @param sourceJdbcTemplate
     * @param repId
     * @param platformId
     * @param analysisId
     */
    @Override
    public void getIndexes(final int jobId, final int jobStepId,final JdbcTemplate sourceJdbcTemplate, final int repId, final int platformId,
    		final int analysisId) {

    	((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice")).process(
				jobStepId, "Indexes");
		// Follows the same two-step pattern as getTables: an object row, then a detail row linked
		// by the new object id.
		String sqlQuery = getAmJdbcTemplate().getStatement(GETINDEXES_SELECT_STMT,
				platformId);

		sourceJdbcTemplate.query(sqlQuery, new RowCallbackHandler() {

			public void processRow(ResultSet rs) throws SQLException {
				String tableSpace = "";

				// The current date stands in when LAST_ANALYZED is null, and that value is also
				// the key for the object id lookup below.
				Timestamp analysed = DateUtil.getCurrentDate();

				if (rs.getString("TABLESPACE_NAME") != null)
					tableSpace = rs.getString("TABLESPACE_NAME");
				if (rs.getString("LAST_ANALYZED") != null)
					analysed = rs.getTimestamp("LAST_ANALYZED");

				((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice"))
						.process(jobStepId, rs.getString("INDEX_NAME"));

				// Writes the object row with type "INDEX"; BYTES is scaled by 1024 * 8, so 4
				// becomes 32,768.
				getAmJdbcTemplate()
						.update(
								GETINDEXES_INSERTINTOOBJECTS_STMT,
								homePlatformId,
								new Object[] {
										repId,
										rs.getString("OWNER") != null ? rs
												.getString("OWNER") : "",
										rs.getString("INDEX_NAME") != null ? rs
												.getString("INDEX_NAME") : "",
										tableSpace, rs.getDouble("INITIAL_E"),
										rs.getDouble("NEXT_E"),
										rs.getDouble("MIN_E"),
										rs.getDouble("MAX_E"),
										rs.getInt("PCT_I"),
										rs.getDouble("N_ROWS"), analysed,
										rs.getString("PARTITIONED_FLAG") != null ? rs
												.getString("PARTITIONED_FLAG")
												: "", "INDEX",
										rs.getDouble("BYTES") * 1024 * 8,
										analysisId });

				// Must run after the insert above, since it looks up the row just written by its
				// analysed timestamp.
				int objectId = getAmJdbcTemplate()
						.queryForInt(GET_NEW_OBJECT_ID_STMT, homePlatformId, new Object[] { analysed });

				// INDEX_TYPE is passed without a null default, unlike the other string columns.
				getAmJdbcTemplate()
						.update(
								GETINDEXES_INSERT_STMT,
								homePlatformId,
								new Object[] { objectId, repId,
										rs.getString("INDEX_TYPE"),
										rs.getString("TABLE_OWNER") != null ? rs
												.getString("TABLE_OWNER") : "",
										rs.getString("TABLE_NAME") != null ? rs
												.getString("TABLE_NAME") : "",
										rs.getString("UNIQUENESS") != null ? rs
												.getString("UNIQUENESS") : "",
										rs.getString("TEMPORARY") != null ? rs
												.getString("TEMPORARY") : "",
										analysisId });
			}
		});
		return;
	}

    /**
     * Release reource objects
     * 
     * @param conn
     * @param stmt
     * @param pstmt
     * @param rs
     */
    public void releaseResources(Connection conn, Statement stmt, PreparedStatement pstmt, ResultSet rs) {

        // Null arguments are skipped and any exception is swallowed; because one try covers all
        // four, the first failing close ends the sequence.
        try {
            if(conn != null) {conn.close();}
            if(stmt != null) {stmt.close();}
            if(pstmt != null) {pstmt.close();}
            if(rs != null) {rs.close();}
        } catch (Exception xsql) {
            //Do nothing
        }
        return;
    }

    /**
     * Collect application data
     * 
     * @param jobId
     * @param jobStepId
     * @param sourceJdbcTemplate
     * @param repId
     * @param platformId
     * @param prodFamilyVersionId
     * @param analysisId
     */
    public void getApplications(final int jobId, final int jobStepId, final JdbcTemplate sourceJdbcTemplate, final int repId, final int platformId,
    		final int prodFamilyVersionId, final int analysisId) {

    	// The schema name is needed by both aggregate queries below; a lookup failure raises a
    	// RuntimeException before any application is processed.
    	String schemaName = "";
        try {
    	   schemaName = ((DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO"))
					.getRepositoryAttributeValue("APPS_USERNAME", repId).getAttributeValue();
        } catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("error getting schema name"+e);
        }
        // The anonymous callback can only capture a final local, hence this copy.
        final String appsSchemaName=schemaName;

		((AMEngineLogAdvice) AMBeanFactory.get("amEngineLogAdvice")).process(
				jobStepId, "Applications");

		// Runs once for the analysis before the per-application loop starts.
		getAmJdbcTemplate().update(UPDATE_TABLESPACE_STMT, homePlatformId,
				new Object[]{analysisId,repId});

		// Unlike the other collectors, this query runs on the repository, selecting the meta
		// applications of the product family version.
		getAmJdbcTemplate().query(GETAPPLICATIONS_SELECT_STMT,
				homePlatformId,
				new Object[] { prodFamilyVersionId },
				new RowCallbackHandler() {
					public void processRow(ResultSet rs) throws SQLException {
						((AMEngineLogAdvice) AMBeanFactory
								.get("amEngineLogAdvice")).process(jobStepId,
								rs.getString("META_APPLICATION_NAME"));

						// The id is final so the nested row mappers below can use it.
						final int metaApplicationId = rs.getInt("META_APPLICATION_ID");
						
						// If either aggregate query finds no row, queryForObject throws
						// EmptyResultDataAccessException and no insert is made for this
						// application; the loop continues.
						try {
							double[] tableRow = (double[]) getAmJdbcTemplate()
									.queryForObject(GETTABLE_DATA_STMT,
											homePlatformId,
											new Object[] { metaApplicationId, repId, analysisId, appsSchemaName },
											new RowMapper() {
												public Object mapRow(
														final ResultSet rs,
														int rowNum)
														throws SQLException {
													// Slots are 0 table count, 1 table size, 2 index
													// count, 3 index size.
													double[] rowObj = new double[4];
													rowObj[0] = rs
															.getDouble("TOTAL_TABLES");
													rowObj[1] = rs
															.getDouble("TOTAL_TABLE_SIZE");
													rowObj[2] = rs
															.getDouble("TOTAL_INDEXES");
													rowObj[3] = rs
															.getDouble("TOTAL_INDEXES_SIZE");

													return rowObj;
												}
											});
	
							double[] tablespaceRow = (double[]) getAmJdbcTemplate()
									.queryForObject(GETTABLESPACES_DATA_STMT,
													homePlatformId,
													new Object[] {
															metaApplicationId, repId, analysisId, appsSchemaName },
													new RowMapper() {
														public Object mapRow(
																final ResultSet rs,
																int rowNum)
																throws SQLException {
															// Slots are 0 tablespace count, 1 total size.
															double[] rowObj = new double[2];
															rowObj[0] = rs
																	.getDouble("TOTAL_TABLESPACES");
                                                            rowObj[1] = rs
																	.getDouble("TOTAL_SIZE");
														
															return rowObj;
														}
													});
	
							// The insert order differs from the array order: tablespace size,
							// tablespace count, table count, index count, table size, then index
							// size.
							getAmJdbcTemplate()
									.update(
											GETAPPLICATIONS_INSERT_STMT,
											homePlatformId,
											new Object[] {
													repId,
													metaApplicationId,
													tablespaceRow[1],
													tablespaceRow[0],
													tableRow[0],
													tableRow[2],
													tableRow[1],
													tableRow[3],
													analysisId });
						} catch (EmptyResultDataAccessException e) {
							// do nothing
						}
					}
				});
		return;
	}
    
    /**
     * This method calculates size for a table
     * Steps:
     * 		1. Fetch ARCHIVE#GET_TABLE_SIZE#SELECT from DB Statements, replace $tableName and assign to SQL statement
     * 		2. create a connection, prepare a statement from SQL statement
     * 		3. Execute the prepared statement and get the resultset
     * 		4. Read the result and generate table size
     *
     */
    private double getTableSize(String tableName, JdbcTemplate jdbcTemplate) {
    	
    	// The table name replaces "$tableName" as raw text.
    	String sql = getAmJdbcTemplate().getStatement(
				GET_TABLE_SIZE, homePlatformId).replace("$tableName", tableName);
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	double tableSize = 0;
    	try {
    		// Takes a connection straight from the template's data source, so it must be closed
    		// here; the finally block does so.
    		conn = jdbcTemplate.getDataSource().getConnection();
    		pstmt = conn.prepareStatement(sql);
    		pstmt.execute();

    		// When the first result is an update count, getResultSet returns null and
    		// getMoreResults advances to the next result.
    		ResultSet rs = pstmt.getResultSet();
    		if(rs == null) {
    			pstmt.getMoreResults();
    			rs = pstmt.getResultSet();
    		}

    		// With no row the method returns 0.
    		if(rs.next()) {
    			String dataSize = rs.getString("data"); 
    			String indexSize = rs.getString("index_size"); 
    			// Each size is a string whose number comes before the first space, scaled by its
    			// unit. With data "512 KB" and index "2 MB" the result is 524,288 + 2,097,152 =
    			// 2,621,440.
    			if(dataSize.toUpperCase().contains("KB")) {
    				tableSize = Double.parseDouble(dataSize.substring(0, dataSize.indexOf(" ")).trim()) * 1024;
    			} else if(dataSize.toUpperCase().contains("MB")) {
    				tableSize = Double.parseDouble(dataSize.substring(0, dataSize.indexOf(" ")).trim()) * 1024 * 1024;
    			} else if(dataSize.toUpperCase().contains("GB")) {
    				tableSize = Double.parseDouble(dataSize.substring(0, dataSize.indexOf(" ")).trim()) * 1024 * 1024 * 1024;
    			}
    			// An index size in any other unit adds nothing, just as an unmatched data unit
    			// leaves the total at 0.
    			if(indexSize.toUpperCase().contains("KB")) {
    				tableSize += Double.parseDouble(indexSize.substring(0, indexSize.indexOf(" ")).trim()) * 1024;
    			} else if(indexSize.toUpperCase().contains("MB")) {
    				tableSize += Double.parseDouble(indexSize.substring(0, indexSize.indexOf(" ")).trim()) * 1024 * 1024;
    			} else if(indexSize.toUpperCase().contains("GB")) {
    				tableSize += Double.parseDouble(indexSize.substring(0, indexSize.indexOf(" ")).trim()) * 1024 * 1024 * 1024;
    			}
    		}
    	}catch (Exception e) {
    		e.printStackTrace();
    		// Parse errors, a null size column or SQL failures all end up here and stop the table
    		// collection.
    		throw new RuntimeException("Exception getting table size in getTableSize method of "+this.getClass()+e);
    	} finally {
    		try {
    			if(pstmt != null) {
    				pstmt.close();
    			}
    		} catch (SQLException sqle) {
    			//do nothing
    		}
    		// The connection is closed only if it is still open; close errors are ignored.
    		try{
    			if(conn != null) {
    				if(!conn.isClosed()) {
    					conn.close();
    				}
    			}
    		}catch (SQLException sqle) {
    			//do nothing
    		}
    	}

    	return tableSize;
    }
    
    /**
	 * This method prints the message to standard error.
	 * @param msg
	 */
	public static void log(String msg){
		// Writes the message to standard error without a prefix.
		System.err.println(msg);
	}

}
