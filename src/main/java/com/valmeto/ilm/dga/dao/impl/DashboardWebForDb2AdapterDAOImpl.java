/*
 * Builds the SQL and query results for the dashboard's pie, bar and trend charts and for its
 * module and table grids, overriding the DashboardWebDAOImpl versions of these methods. Each
 * method fetches a stored statement through getAmJdbcTemplate().getStatement, keyed by a statement
 * constant and getHomePlatformId(). It then either writes repId, analysisId, an application id or
 * a table name into the SQL text, or passes them as bind arguments, and swaps the &top marker for
 * a row limit. The typeName string chooses which statement is used. Row mappers turn result rows
 * into String[3] arrays or DashboardModulesBean and DashboardTableBean objects, and getXYDataset
 * groups trend rows into one JFreeChart monthly series per module.
 */
package com.valmeto.ilm.dga.dao.impl;

import com.valmeto.ilm.dga.domain.DashboardModulesBean;
import com.valmeto.ilm.dga.domain.DashboardTableBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.httpclient.NameValuePair;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.springframework.jdbc.core.RowMapper;

public class DashboardWebForDb2AdapterDAOImpl extends DashboardWebDAOImpl {

    @Override
    public String getSqlStatementForPi(int repId, int analysisId, String typeName, int defaultTopDisplaySize)
            throws Exception {
        // Stays at its empty start value when typeName is null or is neither "module" nor
        // "tablespace"; the replacements below still run on it in that case.
        String lstrSqlStatement = "";
        if ((typeName != null) && ("module".equalsIgnoreCase(typeName))) {
            lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_MODULES_PI_CHART_STMT,
                    getHomePlatformId());
        }
        else
            if ((typeName != null) && ("tablespace".equalsIgnoreCase(typeName))) {
                lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_TABLESPACE_PI_CHART_STMT,
                        getHomePlatformId());
            }
        // Each call passes "?" and the next value, so the sequence repId then analysisId must
        // follow the marker order in both stored pie statements; the values go into the SQL as
        // text, not as bind parameters.
        lstrSqlStatement = replaceString(lstrSqlStatement, "?", (repId + ""));
        lstrSqlStatement = replaceString(lstrSqlStatement, "?", (analysisId + ""));

        // String.replace substitutes every "&top" marker, so a defaultTopDisplaySize of 10 turns
        // each "&top" into "10"; the check only skips the call when there is no marker.
        if (lstrSqlStatement.indexOf("&top") > -1) {
            lstrSqlStatement = lstrSqlStatement.replace("&top", (defaultTopDisplaySize + ""));
        }

        return lstrSqlStatement;
    }

    @Override
    public ArrayList getMultiLineDataList(String typeName, int repId, int analysisId, String tableName,
            int defaultTopDisplaySize) throws Exception {
        // Returned as an empty list when typeName is null or matches none of module, tablespace,
        // object or table.
        List lobjMultiLineList = new ArrayList();
        String lstrSqlStatement = "";
        if ((typeName != null) && ("module".equalsIgnoreCase(typeName))) {
            lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_MODULES_BAR_CHART_STMT,
                    getHomePlatformId());
            lstrSqlStatement = replaceString(lstrSqlStatement, "?", (repId + ""));
            lstrSqlStatement = replaceString(lstrSqlStatement, "?", (analysisId + ""));
            lstrSqlStatement = lstrSqlStatement.replace("&top", (defaultTopDisplaySize + ""));
            lobjMultiLineList = getAmJdbcTemplate().query(lstrSqlStatement, new RowMapper() {

                public Object mapRow(ResultSet rs, int rowNum) throws java.sql.SQLException {

                    // Each row becomes a label plus two numbers rendered with Double.toString, so
                    // 12.5 becomes "12.5"; getDouble yields 0 for SQL NULL, which shows up as
                    // "0.0".
                    String[] iobjMutliLineArray = new String[3];
                    iobjMutliLineArray[0] = rs.getString(1);
                    iobjMutliLineArray[1] = new Double(rs.getDouble(2)).toString();
                    iobjMutliLineArray[2] = new Double(rs.getDouble(3)).toString();

                    return iobjMutliLineArray;
                }

            });
        }
        else
            if ((typeName != null) && ("tablespace".equalsIgnoreCase(typeName))) {
                // Uses the same substitution order and row shape as the module branch; only the
                // stored statement differs.
                lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_TABLESPACE_BAR_CHART_STMT,
                        getHomePlatformId());
                lstrSqlStatement = replaceString(lstrSqlStatement, "?", (repId + ""));
                lstrSqlStatement = replaceString(lstrSqlStatement, "?", (analysisId + ""));
                lstrSqlStatement = lstrSqlStatement.replace("&top", (defaultTopDisplaySize + ""));
                lobjMultiLineList = getAmJdbcTemplate().query(lstrSqlStatement, new RowMapper() {

                    public Object mapRow(ResultSet rs, int rowNum) throws java.sql.SQLException {

                        String[] iobjMutliLineArray = new String[3];
                        iobjMutliLineArray[0] = rs.getString(1);
                        iobjMutliLineArray[1] = new Double(rs.getDouble(2)).toString();
                        iobjMutliLineArray[2] = new Double(rs.getDouble(3)).toString();

                        return iobjMutliLineArray;
                    }

                });
            }
            else
                if ((typeName != null) && ("object".equalsIgnoreCase(typeName))) {
                    lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_OBJECT_BAR_CHART_STMT,
                            getHomePlatformId());
                    // escape single quotes so the table name stays inside the SQL literal
                    String lstrQuotedTableName = (tableName == null) ? null : tableName.replace("'", "''");
                    // The object statement takes three markers in the order repId, quoted table
                    // name, analysisId, so the quoted name must sit between the two numeric ids;
                    // for example, O'X is written into the SQL as 'O''X'.
                    lstrSqlStatement = replaceString(lstrSqlStatement, "?", (repId + ""));
                    lstrSqlStatement = replaceString(lstrSqlStatement, "?", ("'" + lstrQuotedTableName + "'"));
                    lstrSqlStatement = replaceString(lstrSqlStatement, "?", (analysisId + ""));
                    lstrSqlStatement = lstrSqlStatement.replace("&top", (defaultTopDisplaySize + ""));
                    lobjMultiLineList = getAmJdbcTemplate().query(lstrSqlStatement, new RowMapper() {

                        public Object mapRow(ResultSet rs, int rowNum) throws java.sql.SQLException {

                            String[] iobjMutliLineArray = new String[3];
                            iobjMutliLineArray[0] = rs.getString(1);
                            iobjMutliLineArray[1] = new Double(rs.getDouble(2)).toString();
                            // Unlike the module and tablespace mappers, the third column is kept
                            // as raw text rather than read through getDouble.
                            iobjMutliLineArray[2] = rs.getString(3);

                            return iobjMutliLineArray;
                        }

                    });
                }
                else
                    if ((typeName != null) && ("table".equalsIgnoreCase(typeName))) {
                        // For the table type, the tableName argument carries a numeric application
                        // id. Integer.parseInt throws NumberFormatException for null or
                        // non-numeric text before any query runs.
                        int applicationId = Integer.parseInt(tableName);
                        lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_TABLE_BAR_CHART_STMT,
                                getHomePlatformId());
                        // The markers are filled as repId, applicationId, analysisId, which
                        // mirrors the object branch with the id in place of the quoted name.
                        lstrSqlStatement = replaceString(lstrSqlStatement, "?", (repId + ""));
                        lstrSqlStatement = replaceString(lstrSqlStatement, "?", (applicationId + ""));
                        lstrSqlStatement = replaceString(lstrSqlStatement, "?", (analysisId + ""));
                        lstrSqlStatement = lstrSqlStatement.replace("&top", (defaultTopDisplaySize + ""));
                        lobjMultiLineList = getAmJdbcTemplate().query(lstrSqlStatement, new RowMapper() {

                            public Object mapRow(ResultSet rs, int rowNum) throws java.sql.SQLException {

                                String[] iobjMutliLineArray = new String[3];
                                iobjMutliLineArray[0] = rs.getString(1);
                                iobjMutliLineArray[1] = new Double(rs.getDouble(2)).toString();
                                iobjMutliLineArray[2] = rs.getString(3);

                                return iobjMutliLineArray;
                            }

                        });
                    }
        return (ArrayList) lobjMultiLineList;
    }

    @Override
    public String getSqlStatementForObject(int repId, int analysisId, String tableName, String typeName,
            int defaultTopDisplaySize) throws Exception {
        String lstrSqlStatement = "";
        if ((typeName != null) && ("object".equalsIgnoreCase(typeName))) {
            lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_OBJECT_PI_CHART_STMT,
                    getHomePlatformId());
            lstrSqlStatement = replaceString(lstrSqlStatement, "?", (repId + ""));
            // The table name is inserted through replaceStringForObject instead of replaceString.
            // analysisId is filled after the if-else, so it takes the last marker of either
            // statement.
            lstrSqlStatement = replaceStringForObject(lstrSqlStatement, "?", tableName);
        }
        else
            if ((typeName != null) && ("table".equalsIgnoreCase(typeName))) {
                // As in getMultiLineDataList, tableName must parse as an int application id, or
                // NumberFormatException is thrown.
                int applicationId = Integer.parseInt(tableName);
                lstrSqlStatement = getAmJdbcTemplate().getStatement(GET_DB_DG_TABLE_PI_CHART_STMT,
                        getHomePlatformId());
                lstrSqlStatement = replaceString(lstrSqlStatement, "?", (repId + ""));
                lstrSqlStatement = replaceString(lstrSqlStatement, "?", (applicationId + ""));
            }
        // Both branches share this step, so each stored statement must end its marker sequence
        // with analysisId: repId, tableName, analysisId for object and repId, applicationId,
        // analysisId for table.
        lstrSqlStatement = replaceString(lstrSqlStatement, "?", (analysisId + ""));
        lstrSqlStatement = lstrSqlStatement.replace("&top", (defaultTopDisplaySize + ""));

        return lstrSqlStatement;
    }

    @Override
    public XYDataset getXYDataset(int analysisId, int repId) {
        // The bind arguments are analysisId then repId, the reverse of getModulesDetails, so the
        // first marker of GET_MODULE_TREND_DATA takes the analysis id.
        Object[] args = { new Integer(analysisId), new Integer(repId) };
        List<DashboardModulesBean> modulesTrendDetails = getAmJdbcTemplate().query(
                GET_MODULE_TREND_DATA, getHomePlatformId(), args, new RowMapper() {
                    public Object mapRow(ResultSet rs, int rowCount) throws SQLException {
                        DashboardModulesBean moduleBean = new DashboardModulesBean();
                        moduleBean.setModuleId(rs.getInt("META_APPLICATION_ID"));
                        moduleBean.setModuleName(rs.getString("META_APPLICATION_NAME"));

                        String dateStr = rs.getString("TREND_COLUMN_VALUE");
                        Date analysisDate;
                        try {
                            // A null trend value leaves the analysis date null. Unparsable text is
                            // printed to stderr and rethrown unchecked, which aborts the whole
                            // query rather than skipping the row.
                            analysisDate = dateStr == null ? null : new SimpleDateFormat(TREND_DB_DATE_FORMAT).parse(dateStr);
                        }
                        catch (ParseException pe) {
                            System.err.println(pe.getMessage());
                            throw new RuntimeException(pe);
                        }

                        // The raw text is kept next to the parsed date because the series loop
                        // below splits the text itself and does not read analysisDate.
                        moduleBean.setTrendColumnValue(dateStr);
                        moduleBean.setAnalysisDate(analysisDate);
                        moduleBean.setRowCount(rs.getDouble("ROW_COUNT"));

                        return moduleBean;
                    }
                });

        // Identify the set of unique modules being returned
        Set<Integer> moduleIds = new HashSet<Integer>();
        // moduleIds.add returns false for an id already seen, so each module id adds exactly one
        // name/id pair, and the name comes from that module's first row.
        Set<NameValuePair> moduleNamesAndIds = new HashSet<NameValuePair>();
        for (DashboardModulesBean moduleBean : modulesTrendDetails) {
            Integer moduleId = new Integer(moduleBean.getModuleId());
            if (moduleIds.add(moduleId)) {
                NameValuePair nameAndId = new NameValuePair();
                nameAndId.setName(moduleBean.getModuleName());
                nameAndId.setValue("" + moduleBean.getModuleId());
                moduleNamesAndIds.add(nameAndId);
            }
        }

        TimeSeriesCollection dataset = new TimeSeriesCollection();

        // HashSet iteration order is unspecified, so the order of series in the dataset does not
        // follow the query's row order.
        for (NameValuePair nameAndId : moduleNamesAndIds) {

            // create a series using the module name
            String moduleName = nameAndId.getName();
            int moduleId = Integer.parseInt(nameAndId.getValue());
            // Month.class fixes the period type of the series, so every point must be added as a
            // Month.
            TimeSeries series = new TimeSeries(moduleName, Month.class);

            // add all TimeSeriesDataItem objects for the module to the series
            for (DashboardModulesBean moduleBean : modulesTrendDetails) {
                // Every row is rescanned for each module, so the work grows with the number of
                // modules times the number of rows.
                if (moduleBean.getModuleId() == moduleId) {

                    // getting the year and month from trend column value..
                    String trendValue = moduleBean.getTrendColumnValue();
                    if (trendValue != null) {
                        // The trend text is split by position: the first four characters are the
                        // year, index 4 is skipped as a separator, and everything from index 5 on
                        // is the month, so a seven-character value yields a four-digit year and a
                        // two-digit month. Rows with null text add no point. A month outside 1 to
                        // 12 makes the Month constructor throw, and a second row for the same
                        // month makes TimeSeries.add throw.
                        String year = trendValue.substring(0, 4);
                        String month = trendValue.substring(5);
                        series.add(new Month(Integer.parseInt(month), Integer.parseInt(year)),
                                moduleBean.getRowCount());
                    }
                }
            }

            // add the series to the dataset
            dataset.addSeries(series);
        }
        return dataset;
    }

    @Override
    public List<DashboardModulesBean> getModulesDetails(int repId, int analysisId) {
        // The bind arguments are repId then analysisId.
        List<DashboardModulesBean> modulesDetailsList = getAmJdbcTemplate().query(
                GET_DB_DG_MODULES_DETAILS_STMT, getHomePlatformId(),
                new Object[] { new Integer(repId), new Integer(analysisId) }, new RowMapper() {

                    public Object mapRow(ResultSet rs, int rowNum) throws java.sql.SQLException {
                        DashboardModulesBean dBModulesBeanObj = new DashboardModulesBean();

                        dBModulesBeanObj.setModuleId(rs.getInt(1));
                        dBModulesBeanObj.setModuleName(rs.getString(2));
                        dBModulesBeanObj.setModuleSize(rs.getDouble(3));
                        // Columns 4 and 5 are read as strings and parsed: column 5 gives the table
                        // count and column 4 the tablespace count. A null or non-integer value
                        // throws NumberFormatException and aborts the query.
                        dBModulesBeanObj.setModuleTables(Integer.parseInt(rs.getString(5)));
                        dBModulesBeanObj.setModuleTablespaces(Integer.parseInt(rs.getString(4)));
                        return dBModulesBeanObj;
                    }
                });

        return modulesDetailsList;
    }

    @Override
    public List<DashboardTableBean> getTableDetails(String moduleName, int repId, int analysisId) {
        // moduleName carries a numeric application id and must parse as an int, or
        // NumberFormatException is thrown.
        int applicationId = Integer.parseInt(moduleName);
        int noOfTablesToDisplay = 100; // default value
        // The JVM system property informia.dashboardTables overrides the default of 100. For
        // example, -Dinformia.dashboardTables=25 makes &top become 25, while a non-integer value
        // throws NumberFormatException.
        if (System.getProperty("informia.dashboardTables") != null) {
            noOfTablesToDisplay = Integer.parseInt(System.getProperty("informia.dashboardTables"));
        }
        String sql = getAmJdbcTemplate().getStatement(GET_DB_DG_TABLE_DETAILS_STMT, getHomePlatformId());
        // Only &top is written into the text. The three ids are bound as parameters in the order
        // applicationId, repId, analysisId, unlike the other methods, which write ids into the
        // SQL.
        sql = sql.replace("&top", (noOfTablesToDisplay + ""));

        List<DashboardTableBean> tableDetailsList = getAmJdbcTemplate().query(sql, new Object[] {
                new Integer(applicationId), new Integer(repId), new Integer(analysisId) }, new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNum) throws java.sql.SQLException {
                DashboardTableBean dBTableBeanObj = new DashboardTableBean();

                dBTableBeanObj.setTableOwner(rs.getString(1));
                dBTableBeanObj.setTableName(rs.getString(2));
                // Size and index figures are read through getDouble, so SQL NULL becomes 0.
                dBTableBeanObj.setTableSize(rs.getDouble(3));
                dBTableBeanObj.setTableTotalIndexes(rs.getDouble(4));
                dBTableBeanObj.setTableTotalIndexesSize(rs.getDouble(5));

                return dBTableBeanObj;
            }
        });

        return tableDetailsList;
    }

}
