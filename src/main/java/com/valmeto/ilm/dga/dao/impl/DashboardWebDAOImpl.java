/*
 * Reads dashboard data about analysed database instances, modules, tablespaces, tables and
 * objects, and turns parts of it into JFreeChart charts. List methods run a named statement
 * through the injected AMJdbcTemplate, passing homePlatformId, bound arguments and a RowMapper
 * that copies result columns into bean setters. Pie and area charts instead fetch the statement
 * text, fill its ? placeholders left to right with replaceString or replaceStringForObject, and
 * run it on a connection from the data source through JFreeChart's JDBC datasets. Bar charts map
 * query rows to String arrays and load them into a category dataset, while trend charts build one
 * monthly time series per module and size the image from the axis range and the largest value. The
 * template must be set before any data method runs, and homePlatformId goes with every statement
 * key.
 */
package com.valmeto.ilm.dga.dao.impl;

import com.applimation.dao.MenuDAO;
import com.applimation.factory.AMBeanFactory;
import com.applimation.jdbc.AMJdbcTemplate;
import com.applimation.util.DateUtil;
import com.valmeto.ilm.dga.dao.DashboardWebDAO;
import com.valmeto.ilm.dga.domain.DashboardInstanceBean;
import com.valmeto.ilm.dga.domain.DashboardModulesBean;
import com.valmeto.ilm.dga.domain.DashboardObjectBean;
import com.valmeto.ilm.dga.domain.DashboardTableBean;
import com.valmeto.ilm.dga.domain.DashboardTablespacesBean;

import java.awt.Color;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.NameValuePair;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.AreaRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.jdbc.JDBCCategoryDataset;
import org.jfree.data.jdbc.JDBCPieDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.joda.time.DateTime;
import org.joda.time.Months;
import org.springframework.jdbc.core.RowMapper;

/**
 * Holds no state but the injected template and platform id, so each public method can be called on
 * its own; only getMultiLineChartDataSet and getDataSet change the lists passed to them.
 */
public class DashboardWebDAOImpl implements DashboardWebDAO {

  // jdbc template for executing queries
  private AMJdbcTemplate amJdbcTemplate;
  // home platform id
  private int homePlatformId;
  // date format
  final String DATE_FORMAT = "dd-MMM-yyyy";
  
  /**
   * Pattern that the trend query's TREND_COLUMN_VALUE must match; getXYDataset parses each value
   * with it and also slices the same text by position.
   */
  final String TREND_DB_DATE_FORMAT = "yyyy-MM";
  /**
   * Tick-label pattern for the trend chart's date axis, showing the month as a short name after
   * the year.
   */
  final String TREND_DISPLAY_DATE_FORMAT = "yyyy-MMM";
  /**
   * Number of months between date-axis ticks in getTimeSeriesChart.
   */
  final int TREND_X_AXIS_INTERVAL_SIZE = 1;
  /**
   * Rows per value-axis tick; getTimeSeriesChartSize also divides the largest value by it to count
   * vertical intervals.
   */
  final double TREND_Y_AXIS_INTERVAL_SIZE = 10000d;
  /**
   * Pixels of image width given to each whole month of the date-axis range.
   */
  final long TREND_X_AXIS_INTERVAL_WIDTH = 15l;
  /**
   * Pixels of image height given to each whole value-axis interval.
   */
  final long TREND_Y_AXIS_INTERVAL_HEIGHT = 15l;

  /**
   * @param amJdbcTemplate the amJdbcTemplate to set
   */
  public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
    // Every query and statement lookup below goes through this template, so it has to be set
    // before any data method is called.
    this.amJdbcTemplate = amJdbcTemplate;
  }

  /**
   * @return the amJdbcTemplate
   */
  public AMJdbcTemplate getAmJdbcTemplate() {
    return amJdbcTemplate;
  }

  /**
   * @param platformId the platformId to set
   */
  public void setHomePlatformId(int platformId) {
    // Passed alongside every statement key to the template's query and getStatement calls.
    this.homePlatformId = platformId;
  }

  /**
   * @return the platformId
   */
  public int getHomePlatformId() {
    return homePlatformId;
  }

  @Override
  public List<DashboardInstanceBean> getInstancesDetails() {
    // One formatter is built per call and shared by every row the mapper below converts, turning
    // the JDBC date into the dd-MMM-yyyy text the bean stores.
    final SimpleDateFormat sdfObjDate = new SimpleDateFormat();
    sdfObjDate.applyPattern(DATE_FORMAT);
    // The first query yields analysis and repository id pairs; each pair then drives its own
    // details query, so the cost is one round trip plus one per pair.
    final List<DashboardInstanceBean> dBInstanceIdList = getAnalysisIdAndRepId();
    int analysisId = 0;
    int repId = 0;
    List<DashboardInstanceBean> instancesList = new ArrayList<DashboardInstanceBean>();
    List<DashboardInstanceBean> allInstancesList = new ArrayList<DashboardInstanceBean>();

    for (DashboardInstanceBean dBInstanceBeanObj : dBInstanceIdList) {
      repId = dBInstanceBeanObj.getInstanceRepId();
      analysisId = dBInstanceBeanObj.getInstanceAnalysisId();

      // Arguments bind analysis id, then repository id; each pair's rows are appended, so the
      // combined list keeps pair order and row order within a pair, and an empty pair list gives
      // an empty result.
      instancesList = (List<DashboardInstanceBean>) amJdbcTemplate.query(
          GET_DB_DG_INSTANCES_DETAILS_STMT, homePlatformId, new Object[] {
              new Integer(analysisId), new Integer(repId) }, new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
              DashboardInstanceBean dBInstanceBeanObj = new DashboardInstanceBean();
              dBInstanceBeanObj.setInstanceAnalysisId(rs.getInt(1));
              dBInstanceBeanObj.setInstanceRepId(rs.getInt(2));
              dBInstanceBeanObj.setInstanceName(rs.getString(3));
              dBInstanceBeanObj.setInstanceLastAnalyzedDate(sdfObjDate.format(rs.getDate(4)));
              dBInstanceBeanObj.setInstanceSize(rs.getDouble(5));
              return dBInstanceBeanObj;
            }
          });
      allInstancesList.addAll(instancesList);
    }

    return allInstancesList;
  }

  private List<DashboardInstanceBean> getAnalysisIdAndRepId() {

    // Runs with no bound arguments; only columns 1 and 2 are read, leaving the other bean fields
    // unset.
    List<DashboardInstanceBean> dBInstanceList = (List<DashboardInstanceBean>) amJdbcTemplate
        .query(GET_DB_DG_INSTANCES_ANALYSISID_REPID_STMT, homePlatformId,
            new Object[] {}, new RowMapper() {
              public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                DashboardInstanceBean dBInstanceBeanObj = new DashboardInstanceBean();
                dBInstanceBeanObj.setInstanceAnalysisId(rs.getInt(1));
                dBInstanceBeanObj.setInstanceRepId(rs.getInt(2));
                return dBInstanceBeanObj;
              }
            });
    return dBInstanceList;
  }

  @Override
  public List<DashboardInstanceBean> getInstancesData(int repId) {
    // Bound only by the repository id; just the four descriptive fields of each bean are filled.
    List<DashboardInstanceBean> instanceDataList = (List<DashboardInstanceBean>) amJdbcTemplate
        .query(GET_DB_DG_INSTANCES_DATA_STMT, homePlatformId,
            new Object[] { new Integer(repId) }, new RowMapper() {
              public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                DashboardInstanceBean dBInstanceBeanObj = new DashboardInstanceBean();
                dBInstanceBeanObj.setInstanceName(rs.getString(1));
                dBInstanceBeanObj.setInstanceDesc(rs.getString(2));
                dBInstanceBeanObj.setInstanceProductFamily(rs.getString(3));
                dBInstanceBeanObj.setInstancePlatform(rs.getString(4));
                return dBInstanceBeanObj;
              }
            });
    return instanceDataList;
  }

  @Override
  public List<DashboardModulesBean> getModulesDetails(int repId, int analysisId) {
    // Arguments bind repository id first, then analysis id, the reverse of getInstancesDetails.
    List<DashboardModulesBean> modulesDetailsList = (List<DashboardModulesBean>) amJdbcTemplate
        .query(GET_DB_DG_MODULES_DETAILS_STMT, homePlatformId, new Object[] {
            new Integer(repId), new Integer(analysisId) }, new RowMapper() {
          public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            DashboardModulesBean dBModulesBeanObj = new DashboardModulesBean();
            dBModulesBeanObj.setModuleId(rs.getInt(1));
            dBModulesBeanObj.setModuleName(rs.getString(2));
            dBModulesBeanObj.setModuleSize(rs.getDouble(3));
            // Column 5 holds the table count and column 4 the tablespace count, so these two
            // setters read the columns out of positional order; swapping them would exchange the
            // two figures.
            dBModulesBeanObj.setModuleTables(rs.getInt(5));
            dBModulesBeanObj.setModuleTablespaces(rs.getInt(4));
            return dBModulesBeanObj;
          }
        });
    return modulesDetailsList;
  }

  @Override
  public List<DashboardTablespacesBean> getTablespacesDetails(int repId, int analysisId) {

    // Used, total and free sizes are taken as read; the free size is not recomputed from the other
    // two.
    List<DashboardTablespacesBean> tablespacesDetailsList = (List<DashboardTablespacesBean>) amJdbcTemplate
        .query(GET_DB_DG_TABLESPACES_DETAILS_STMT, homePlatformId, new Object[] {
            new Integer(repId), new Integer(analysisId) }, new RowMapper() {
          public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            DashboardTablespacesBean dBTablespacesBeanObj = new DashboardTablespacesBean();
            dBTablespacesBeanObj.setTablespaceId(rs.getInt(1));
            dBTablespacesBeanObj.setTablespaceName(rs.getString(2));
            dBTablespacesBeanObj.setTablespaceUsedSize(rs.getDouble(3));
            dBTablespacesBeanObj.setTablespaceTotalSize(rs.getDouble(4));
            dBTablespacesBeanObj.setTablespaceFreeSize(rs.getDouble(5));
            return dBTablespacesBeanObj;
          }
        });
    return tablespacesDetailsList;
  }

  @Override
  public List<DashboardObjectBean> getObjectDetails(int repId, String tableName, int analysisId) {
    // The table name is bound as a string parameter between the repository and analysis ids.
    List<DashboardObjectBean> objectDetailsList = (List<DashboardObjectBean>) amJdbcTemplate.query(
        GET_DB_DG_OBJECT_DETAILS_STMT, homePlatformId, new Object[] {
            new Integer(repId), tableName, new Integer(analysisId) }, new RowMapper() {
          public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            DashboardObjectBean dBObjectBeanObj = new DashboardObjectBean();
            dBObjectBeanObj.setObjectOwner(rs.getString(1));
            dBObjectBeanObj.setObjectName(rs.getString(2));
            dBObjectBeanObj.setObjectSize(rs.getDouble(3));
            dBObjectBeanObj.setObjectTotalIndexes(rs.getDouble(4));
            dBObjectBeanObj.setObjectTotalIndexesSize(rs.getDouble(5));
            return dBObjectBeanObj;
          }
        });
    return objectDetailsList;
  }

  @Override
  public List<DashboardTableBean> getTableDetails(String moduleName, int repId, int analysisId) {
    // The module name carries a numeric application id here; a non-numeric value throws
    // NumberFormatException before any query runs.
    int applicationId = Integer.parseInt(moduleName);
    int noOfTablesToDisplay = 100;
    // The row limit defaults to 100 and can be changed with the informia.dashboardTables system
    // property; a non-numeric property value throws NumberFormatException. The limit is bound as
    // the last of four arguments.
    if (System.getProperty("informia.dashboardTables") != null) {
      noOfTablesToDisplay = Integer.parseInt(System
          .getProperty("informia.dashboardTables"));
    }

    List<DashboardTableBean> tableDetailsList = (List<DashboardTableBean>) amJdbcTemplate.query(
        GET_DB_DG_TABLE_DETAILS_STMT, homePlatformId, new Object[] {
            new Integer(applicationId), new Integer(repId), new Integer(analysisId),
            new Integer(noOfTablesToDisplay) }, new RowMapper() {
          public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            DashboardTableBean dBTableBeanObj = new DashboardTableBean();
            dBTableBeanObj.setTableOwner(rs.getString(1));
            dBTableBeanObj.setTableName(rs.getString(2));
            dBTableBeanObj.setTableSize(rs.getDouble(3));
            dBTableBeanObj.setTableTotalIndexes(rs.getDouble(4));
            dBTableBeanObj.setTableTotalIndexesSize(rs.getDouble(5));
            return dBTableBeanObj;
          }
        });
    return tableDetailsList;
  }

  @Override
  public JFreeChart getChart(String chartType, int moduleId, int repId, int analysisId,
      String typeName, int defaultTopDisplaySize) throws Exception {
    JFreeChart lobjChart = null;
    // The chart type is matched case-insensitively; a null or unknown type returns null rather
    // than throwing.
    if (chartType != null && PI_CHART.equalsIgnoreCase(chartType)) {
      // Pie and area charts run filled-in SQL text on a raw connection, while the bar chart goes
      // through the template with bound arguments.
      lobjChart = createPieChart(getSqlStatementForPi(repId, analysisId, typeName,
          defaultTopDisplaySize));
    } else if (chartType != null && MULTILEBAR_CHART.equalsIgnoreCase(chartType)) {
      lobjChart = createBarChartDataSet(repId, analysisId, typeName, defaultTopDisplaySize);
    } else if (chartType != null && AREA_CHART.equalsIgnoreCase(chartType)) {
      lobjChart = createAreaChart(getSqlStatementForArea(repId, moduleId, typeName));
    }

    return lobjChart;
  }

  public String getSqlStatementForPi(int repId, int analysisId, String typeName,
      int defaultTopDisplaySize) throws Exception {
    String lstrSqlStatement = "";
    // Only "module" and "tablespace" pick a statement; any other type leaves the text empty, and
    // the first replaceString call then throws because no placeholder is found.
    if (typeName != null && "module".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(
          GET_DB_DG_MODULES_PI_CHART_STMT, homePlatformId);
    } else if (typeName != null && "tablespace".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(
          GET_DB_DG_TABLESPACE_PI_CHART_STMT, homePlatformId);
    }

    // Placeholders are filled strictly left to right, one per call, so this order must match the
    // statement: repository id, analysis id, then the top-N size. For "a=? and b=? and c=?" with
    // 4, 9 and 10 the result is "a=4 and b=9 and c=10".
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", repId + "");
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", analysisId + "");
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", defaultTopDisplaySize + "");

    return lstrSqlStatement;
  }

  public String getSqlStatementForArea(int repId, int moduleId, String typeName) throws Exception {
    String lstrSqlStatement = "";

    // Same type choice as the pie statement; an unmatched type again fails at the first
    // placeholder.
    if (typeName != null && "module".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(
          GET_DB_DG_MODULES_AREA_CHART_STMT, homePlatformId);
    } else if (typeName != null && "tablespace".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(
          GET_DB_DG_TABLESPACE_AREA_CHART_STMT, homePlatformId);
    }

    // Fills repository id, then module id; the module id goes in even when the tablespace
    // statement was chosen.
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", repId + "");
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", moduleId + "");

    return lstrSqlStatement;
  }

  @Override
  public JFreeChart getChartForObject(String chartType, int objectId, int repId, int analysisId,
      String tableName, String typeName, int defaultTopDisplaySize) throws Exception {
    JFreeChart lobjChart = null;
    // Unlike getChart, the three checks are separate ifs, so each matching branch runs and the
    // last match decides the returned chart.
    if (chartType != null && PI_CHART.equalsIgnoreCase(chartType)) {
        lobjChart = createPieChart(getSqlStatementForObject(repId, analysisId, tableName, typeName,
            defaultTopDisplaySize));
    }
    if (chartType != null && AREA_CHART.equalsIgnoreCase(chartType)) {
      lobjChart = createAreaChart(getSqlStatementForAreaObject(repId, objectId, tableName, typeName));
    }
    if (chartType != null && MULTILEBAR_CHART.equalsIgnoreCase(chartType)) {
      lobjChart = createBarChartDataSetForObject(repId, analysisId, typeName, tableName,
          defaultTopDisplaySize);
    }
    
    return lobjChart;

  }

  public String getSqlStatementForObject(int repId, int analysisId, String tableName,
      String typeName, int defaultTopDisplaySize) throws Exception {
    String lstrSqlStatement = "";

    // For "object" the second placeholder gets the table name as a quoted, escaped SQL literal;
    // for "table" the same argument is parsed as a numeric application id and inserted bare.
    if (typeName != null && "object".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(GET_DB_DG_OBJECT_PI_CHART_STMT,
          homePlatformId);
      lstrSqlStatement = replaceString(lstrSqlStatement, "?", repId + "");
      lstrSqlStatement = replaceStringForObject(lstrSqlStatement, "?", tableName);
    } else if (typeName != null && "table".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(GET_DB_DG_TABLE_PI_CHART_STMT,
          homePlatformId);
      lstrSqlStatement = replaceString(lstrSqlStatement, "?", repId + "");
      // Throws NumberFormatException if the value is not an integer.
      int applicationId = Integer.parseInt(tableName);
      lstrSqlStatement = replaceString(lstrSqlStatement, "?", applicationId + "");
    }

    // Both branches then fill the last two placeholders with the analysis id and top-N size; for
    // any other type the text is still empty and this replace throws.
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", analysisId + "");
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", defaultTopDisplaySize + "");

    return lstrSqlStatement;
  }

  public String getSqlStatementForAreaObject(int repId, int objectId, String tableName,
      String typeName) throws Exception {
    String lstrSqlStatement = "";

    // The "tablespace" case reuses the tablespace area statement but still fills its second
    // placeholder with the quoted table name, whereas getSqlStatementForArea inserts a module id
    // there.
    if (typeName != null && "object".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(
          GET_DB_DG_OBJECT_AREA_CHART_STMT, homePlatformId);
    } else if (typeName != null && "table".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(
          GET_DB_DG_TABLE_AREA_CHART_STMT, homePlatformId);
    } else if (typeName != null && "tablespace".equalsIgnoreCase(typeName)) {
      lstrSqlStatement = amJdbcTemplate.getStatement(
          GET_DB_DG_TABLESPACE_AREA_CHART_STMT, homePlatformId);
    }

    // Repository id first, then the name as a quoted literal; a null name becomes the literal
    // 'null'.
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", repId + "");
    lstrSqlStatement = replaceStringForObject(lstrSqlStatement, "?", tableName);

    return lstrSqlStatement;
  }

  @Override
  public JFreeChart getChartForTotalTablespace(String chartType, int repId) throws Exception {
    JFreeChart lobjChart = null;
    // Only the area type is handled; every other value, including null, returns null.
    if (chartType != null && AREA_CHART.equalsIgnoreCase(chartType)) {
      lobjChart = createAreaChart(getSqlStatementForAreaTotal(repId));
    }
    return lobjChart;
  }

  public String getSqlStatementForAreaTotal(int repId) throws Exception {
    String lstrSqlStatement = amJdbcTemplate.getStatement(
        GET_DB_DG_INSTANCE_AREA_CHART_STMT, homePlatformId);

    // Only the first placeholder is filled; any further ? in the statement is left in place.
    lstrSqlStatement = replaceString(lstrSqlStatement, "?", repId + "");
    return lstrSqlStatement;

  }

  private JFreeChart createPieChart(String istrSqlStatement) throws Exception {
    JDBCPieDataset data = readPieData(istrSqlStatement);

    // Legend off and tooltips on; the slice labels set below carry key and value instead.
    JFreeChart chart = ChartFactory.createPieChart("", // chart title
        data, // data
        false, // include legend
        true, false);

    PiePlot plot = (PiePlot) chart.getPlot();
    // {0} is the section key and {1} its value, rounded to a whole number by the first
    // DecimalFormat; the second format is for percentages, which this pattern does not show. A key
    // M1 with value 1234.6 is labelled "M1 1235".
    PieSectionLabelGenerator generator = new StandardPieSectionLabelGenerator("{0} {1}",
        new DecimalFormat("0"), new DecimalFormat("0"));
    plot.setLabelGenerator(generator);
    plot.setLabelBackgroundPaint(Color.white);
    // Only the first six sections get fixed colours, alternating orange shades and greys; any
    // further section falls back to the plot's default paint sequence.
    plot.setSectionPaint(0, new Color(0xFF, 0x66, 0x00));
    plot.setSectionPaint(1, new Color(0x80, 0x80, 0x80));
    plot.setSectionPaint(2, new Color(0xFF, 0x99, 0x00));
    plot.setSectionPaint(3, new Color(0x96, 0x96, 0x96));
    plot.setSectionPaint(4, new Color(0xFF, 0xCC, 0x00));
    plot.setSectionPaint(5, new Color(0xC0, 0xC0, 0xC0));

    // A null shadow paint draws no slice shadow, and the plot border is painted white.
    plot.setShadowPaint(null);
    plot.setOutlinePaint(Color.white);
    return chart;
  }

  public JDBCPieDataset readPieData(String istrSqlStatement) throws Exception {
    JDBCPieDataset data = null;
    // Opens its own connection from the template's data source rather than querying through the
    // template; the finally block closes it whether or not the query succeeds.
    Connection con = amJdbcTemplate.getDataSource().getConnection();
    try {
      data = new JDBCPieDataset(con);
      // executeQuery copies the rows into the dataset itself, so the dataset stays usable after
      // the connection is closed; the first column gives the slice key and the second its value.
      data.executeQuery(istrSqlStatement);
    } finally {
      con.close();
    }
    return data;
  }

  public JDBCCategoryDataset readCategoryDataSet(String istrSqlStatement) throws Exception {
    JDBCCategoryDataset data = null;
    // Same open, query and close pattern as readPieData, producing a category dataset from the
    // query's columns.
    Connection con = amJdbcTemplate.getDataSource().getConnection();
    try {
      data = new JDBCCategoryDataset(con);
      data.executeQuery(istrSqlStatement);
    } finally {
      con.close();
    }
    return data;
  }

  private JFreeChart createAreaChart(String istrSqlStatement) throws Exception {
    JFreeChart chart = null;
    try {
      JDBCCategoryDataset data = readCategoryDataSet(istrSqlStatement);

      chart = ChartFactory.createAreaChart("", // chart title
          "", // domain axis label
          "", // range axis label
          data, // data
          PlotOrientation.VERTICAL, // orientation
          false, // include legend
          true, // tooltips
          false // urls
          );
      CategoryPlot plot = (CategoryPlot) chart.getPlot();

      // The cast relies on the factory's area chart using an AreaRenderer; setPaint gives every
      // series the same yellow-orange fill.
      AreaRenderer arearenderer = (AreaRenderer) plot.getRenderer();
      arearenderer.setPaint(new Color(0xFF, 0xCC, 0x00));

      CategoryAxis axis = plot.getDomainAxis();
      // Category labels are turned to read vertically so many periods fit along the axis.
      axis.setCategoryLabelPositions(CategoryLabelPositions.UP_90);

    } catch (Exception e) {
      // The stack trace is printed and the same exception rethrown, so callers still see the
      // failure.
      e.printStackTrace();
      throw e;
    }

    return chart;
  }

  public ArrayList getMultiLineDataList(String typeName, int repId, int analysisId,
      String tableName, int defaultTopDisplaySize) throws Exception {
    // Each row becomes a String[3]; for a type other than the four handled the list stays empty,
    // and getDataSet then builds an empty dataset.
    List lobjMultiLineList = new ArrayList();
    if (typeName != null && "module".equalsIgnoreCase(typeName)) {
      // For modules and tablespaces both numeric columns are stored as Double.toString text, so
      // 120 becomes "120.0", which getDataSet parses back with Float.
      lobjMultiLineList = amJdbcTemplate.query(
          GET_DB_DG_MODULES_BAR_CHART_STMT, homePlatformId, new Object[] {
              new Integer(repId), new Integer(analysisId), new Integer(defaultTopDisplaySize) },
          new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
              String iobjMutliLineArray[] = new String[3];
              iobjMutliLineArray[0] = rs.getString(1);
              iobjMutliLineArray[1] = (new Double(rs.getDouble(2))).toString();
              iobjMutliLineArray[2] = (new Double(rs.getDouble(3))).toString();
              return iobjMutliLineArray;
            }
          });
    } else if (typeName != null && "tablespace".equalsIgnoreCase(typeName)) {
      lobjMultiLineList = amJdbcTemplate.query(
          GET_DB_DG_TABLESPACE_BAR_CHART_STMT, homePlatformId, new Object[] {
              new Integer(repId), new Integer(analysisId), new Integer(defaultTopDisplaySize) },
          new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
              String iobjMutliLineArray[] = new String[3];
              iobjMutliLineArray[0] = rs.getString(1);
              iobjMutliLineArray[1] = (new Double(rs.getDouble(2))).toString();
              iobjMutliLineArray[2] = (new Double(rs.getDouble(3))).toString();
              return iobjMutliLineArray;
            }
          });
    } else if (typeName != null && "object".equalsIgnoreCase(typeName)) {
      // For objects the table name is bound as the second argument and the third column is kept as
      // raw text.
      lobjMultiLineList = amJdbcTemplate.query(
          GET_DB_DG_OBJECT_BAR_CHART_STMT, homePlatformId, new Object[] {
              new Integer(repId), tableName, new Integer(analysisId),
              new Integer(defaultTopDisplaySize) }, new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
              String iobjMutliLineArray[] = new String[3];
              iobjMutliLineArray[0] = rs.getString(1);
              iobjMutliLineArray[1] = (new Double(rs.getDouble(2))).toString();
              iobjMutliLineArray[2] = rs.getString(3);
              return iobjMutliLineArray;
            }
          });
    } else if (typeName != null && "table".equalsIgnoreCase(typeName)) {
      // Here the tableName argument carries a numeric application id, parsed before the query and
      // bound second.
      int applicationId = Integer.parseInt(tableName);
      lobjMultiLineList = amJdbcTemplate.query(
          GET_DB_DG_TABLE_BAR_CHART_STMT, homePlatformId, new Object[] {
              new Integer(repId), new Integer(applicationId), new Integer(analysisId),
              new Integer(defaultTopDisplaySize) }, new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
              String iobjMutliLineArray[] = new String[3];
              iobjMutliLineArray[0] = rs.getString(1);
              iobjMutliLineArray[1] = (new Double(rs.getDouble(2))).toString();
              iobjMutliLineArray[2] = rs.getString(3);
              return iobjMutliLineArray;
            }
          });
    }

    return (ArrayList) lobjMultiLineList;
  }

  /**
   * Splits rows into time series by the name at index 1; rows of one series must be contiguous,
   * with index 0 a MM/dd/yyyy date and index 2 a number. It builds the first run of equal names,
   * removes that run from the caller's list, adds the series and recurses on the rest. For rows
   * [d1,A,5], [d2,A,7], [d1,B,3] the first call builds A with two points and leaves [d1,B,3]; the
   * recursive call builds B and stops.
   */
  public TimeSeriesCollection getMultiLineChartDataSet(ArrayList iobjDataList,
      TimeSeriesCollection iobjTimeSerColl) throws Exception {
    try {
      boolean getNextSeries = false;
      TimeSeries iobjTimeSeries = null;
      String[] iobjCurrArr;
      String[] iobjPrevArr = new String[3];

      // The series key comes from the first row; a null list throws at the size check below, and
      // an empty list leaves the series null for the addSeries call.
      if (iobjDataList != null && iobjDataList.size() > 0) {
        String[] istrSeriesArr = (String[]) iobjDataList.get(0);
        iobjTimeSeries = new TimeSeries(istrSeriesArr[1], Day.class);
      }

      for (int i = 0; i < iobjDataList.size(); i++) {
        iobjCurrArr = (String[]) iobjDataList.get(i);   
        if (i == 0) {
          // Two rows with the same day in one series make TimeSeries.add throw a SeriesException.
          iobjTimeSeries.add(new Day(DateUtil.getDate(iobjCurrArr[0],"MM/dd/yyyy")), new Double(iobjCurrArr[2]));
        } else {
          iobjPrevArr = (String[]) iobjDataList.get(i - 1);
          // A name change ends the current run; rows 0 to i-1 are removed from index i-1 downward
          // so the indexes still to be removed stay valid, leaving the new series' first row at
          // index 0 for the recursive call.
          if (!iobjCurrArr[1].equals(iobjPrevArr[1])) {
            for (int j = i - 1; j > -1; j--) {
              iobjDataList.remove(j);
            }
            getNextSeries = true;
            break;
          } else
            iobjTimeSeries.add(new Day(DateUtil.getDate(iobjCurrArr[0],"MM/dd/yyyy")), new Double(iobjCurrArr[2]));
        }
      }
      // The last run never reaches the break, so it is added here with getNextSeries still false,
      // which ends the recursion.
      iobjTimeSerColl.addSeries(iobjTimeSeries);
      if (getNextSeries)
        this.getMultiLineChartDataSet(iobjDataList, iobjTimeSerColl);
      return iobjTimeSerColl;
    } catch (Exception e) {
      throw e;
    }

  }

  private JFreeChart createBarChartDataSet(int repId, int analysisId, String typeName,
      int defaultTopDisplaySize) throws Exception {
    // Module and tablespace queries take no table name, so an empty string is passed through.
    String tableName = "";
    ArrayList lobjDataList = getMultiLineDataList(typeName, repId, analysisId, tableName,
        defaultTopDisplaySize);
    CategoryDataset data = getDataSet(lobjDataList);

    // The legend is on because each bar is its own series, named after the row.
    JFreeChart chart = ChartFactory.createBarChart(
                                                                    "", // chart title
                                                                    "", // domain axis label
                                                                    "", // range axis label
                                                                    data,
                                                                    
                                                                    PlotOrientation.VERTICAL, // orientation
                                                                    true, // include legend
                                                                    true, // tooltips?
                                                                    false // URLs?
        );

    chart.setBorderVisible(false);
    CategoryPlot plot = (CategoryPlot) chart.getPlot();
    plot.setOutlinePaint(Color.white);
    CategoryAxis axis = plot.getDomainAxis();
    // A category margin of 0.1 gives a tenth of the axis to the gaps between categories.
    axis.setCategoryMargin(0.1);

    BarRenderer barrenderer = (BarRenderer) plot.getRenderer();
    // Bars are capped at a tenth of the axis length, so with few rows they stay narrow instead of
    // filling the plot.
    barrenderer.setMaximumBarWidth(0.1);
    // Five fixed colours; a sixth or later series uses the renderer's default paints.
    barrenderer.setSeriesPaint(0, new Color(0xFF, 0x66, 0x00));
    barrenderer.setSeriesPaint(1, new Color(0x80, 0x80, 0x80));
    barrenderer.setSeriesPaint(2, new Color(0xFF, 0x99, 0x00));
    barrenderer.setSeriesPaint(3, new Color(0xC0, 0xC0, 0xC0));
    barrenderer.setSeriesPaint(4, new Color(0xFF, 0xCC, 0x00));

    // A zero item margin packs the bars of one category side by side without gaps.
    barrenderer.setItemMargin(0.0);

    CategoryItemRenderer render = plot.getRenderer();
    // {2} is the item value, formatted as a whole number, set as the base label generator for
    // every series.
    CategoryItemLabelGenerator generator = new StandardCategoryItemLabelGenerator("{2}",
        new DecimalFormat("0"));
    render.setBaseItemLabelGenerator(generator);
    plot.setRenderer(render);

    return chart;

  }

  /**
   * Same chart set-up as createBarChartDataSet, but the table name is passed through so the object
   * and table queries in getMultiLineDataList can use it.
   */
  private JFreeChart createBarChartDataSetForObject(int repId, int analysisId, String typeName,
      String tableName, int defaultTopDisplaySize) throws Exception {
    ArrayList lobjDataList = getMultiLineDataList(typeName, repId, analysisId, tableName,
        defaultTopDisplaySize);
    CategoryDataset data = getDataSet(lobjDataList);

    JFreeChart chart = ChartFactory.createBarChart(
                                                                    "", // chart title
                                                                    "", // domain axis label
                                                                    "", // range axis label
                                                                    data,
                                                                    
                                                                    PlotOrientation.VERTICAL, // orientation
                                                                    true, // include legend
                                                                    true, // tooltips?
                                                                    false // URLs?
        );
    chart.setBorderVisible(false);
    CategoryPlot plot = (CategoryPlot) chart.getPlot();
    plot.setOutlinePaint(Color.white);
    CategoryAxis axis = plot.getDomainAxis();
    axis.setCategoryMargin(0.1);

    BarRenderer barrenderer = (BarRenderer) plot.getRenderer();
    barrenderer.setMaximumBarWidth(0.1);
    barrenderer.setSeriesPaint(0, new Color(0xFF, 0x66, 0x00));
    barrenderer.setSeriesPaint(1, new Color(0x80, 0x80, 0x80));
    barrenderer.setSeriesPaint(2, new Color(0xFF, 0x99, 0x00));
    barrenderer.setSeriesPaint(3, new Color(0xC0, 0xC0, 0xC0));
    barrenderer.setSeriesPaint(4, new Color(0xFF, 0xCC, 0x00));

    barrenderer.setItemMargin(0.0);

    CategoryItemRenderer render = plot.getRenderer();
    CategoryItemLabelGenerator generator = new StandardCategoryItemLabelGenerator("{2}",
        new DecimalFormat("0"));
    render.setBaseItemLabelGenerator(generator);
    plot.setRenderer(render);

    return chart;

  }

  /**
   * Each row's name at index 0 becomes a series and its value at index 1 is parsed with Float, all
   * under one category named "Current"; index 2 of the caller's arrays is overwritten with that
   * label. Rows [M1, 120.0] and [M2, 80.0] give two bars side by side in "Current". A repeated
   * name replaces the earlier value, and a non-numeric value throws NumberFormatException.
   */
  public CategoryDataset getDataSet(ArrayList iobjDataList) throws Exception {

    final DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    try {
      String[] iobjCurrArr;
      for (int i = 0; i < iobjDataList.size(); i++) {
        iobjCurrArr = (String[]) iobjDataList.get(i);
        iobjCurrArr[2] = "Current";
        dataset.addValue(new Float(iobjCurrArr[1]).floatValue(), (iobjCurrArr[0]), (iobjCurrArr[2]));
      }

      return dataset;
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Replaces only the first occurrence of oldString; endIndex equals startIndex because the second
   * search starts at the match. With no occurrence startIndex is -1 and substring throws
   * StringIndexOutOfBoundsException. For "a=? and b=?" with "5" the result is "a=5 and b=?".
   */
  protected String replaceString(String lstrSqlStatement, String oldString, String newString) {

    StringBuffer result = new StringBuffer();
    int startIndex = lstrSqlStatement.indexOf(oldString);

    int endIndex = lstrSqlStatement.indexOf(oldString, startIndex);
    result.append(lstrSqlStatement.substring(0, startIndex));
    result.append(newString);
    startIndex = endIndex + oldString.length();
    result.append(lstrSqlStatement.substring(startIndex));

    return result.toString();

  }

  /**
   * Works like replaceString but inserts the value as a quoted SQL string literal: for "name=?"
   * and it's the result is name='it''s', and a null value becomes the literal 'null'.
   */
  protected String replaceStringForObject(String lstrSqlStatement, String oldString,
      String newString) {

    StringBuffer result = new StringBuffer();
    int startIndex = lstrSqlStatement.indexOf(oldString);

    int endIndex = lstrSqlStatement.indexOf(oldString, startIndex);
    result.append(lstrSqlStatement.substring(0, startIndex));
    // escape single quotes so the value stays inside the SQL string literal
    String escapedString = newString == null ? null : newString.replace("'", "''");
    result.append("'" + escapedString + "'");
    startIndex = endIndex + oldString.length();
    result.append(lstrSqlStatement.substring(startIndex));

    return result.toString();
  }
  
  @Override
  public JFreeChart getTimeSeriesChart(String title, String timeAxisLabel,
  		String valueAxisLabel, XYDataset dataset, boolean legend,
  		boolean tooltips, boolean urls) {
  	
  	// Builds the chart from the supplied dataset and restyles its axes; the casts assume the
  	// factory's time-series chart uses a DateAxis and a NumberAxis.
  	JFreeChart jFreeChart = ChartFactory.createTimeSeriesChart(title, timeAxisLabel, valueAxisLabel, dataset, legend, tooltips, urls);
  	jFreeChart.setBackgroundPaint(Color.WHITE);
  	XYPlot xyPlot = jFreeChart.getXYPlot();		
  	DateAxis dateAxis= (DateAxis) xyPlot.getDomainAxis();
  	// Vertical tick labels keep the monthly labels from overlapping.
  	dateAxis.setVerticalTickLabels(true);
  	// set the interval dates on the axis
  	dateAxis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH, TREND_X_AXIS_INTERVAL_SIZE));
  	dateAxis.setDateFormatOverride(new SimpleDateFormat(TREND_DISPLAY_DATE_FORMAT));
  	// minimize the space before and after the plot
  	dateAxis.setLowerMargin(0.01);
  	dateAxis.setUpperMargin(0.01);
  	
  	// Value-axis labels stay horizontal with a fixed 10000 tick step; getTimeSeriesChartSize
  	// scales the image height with the same step.
  	NumberAxis numberAxis = (NumberAxis) xyPlot.getRangeAxis();
  	numberAxis.setVerticalTickLabels(false);
  	numberAxis.setTickUnit(new NumberTickUnit(TREND_Y_AXIS_INTERVAL_SIZE));
  	
  	return jFreeChart;
  }
  
  @Override
  public XYDataset getXYDataset(int analysisId, int repId) {
  	
  	
  	// Arguments bind analysis id first, then repository id.
  	Object[] args = new Object[] { new Integer(analysisId), new Integer(repId) };
  	List<DashboardModulesBean> modulesTrendDetails = (List<DashboardModulesBean>) amJdbcTemplate.query(
  			GET_MODULE_TREND_DATA, homePlatformId, args, 
  			new RowMapper() {
  				public Object mapRow(ResultSet rs, int rowCount) throws SQLException {
  					DashboardModulesBean moduleBean = new DashboardModulesBean();
  					// Columns are read by name, so the trend query must return
  					// META_APPLICATION_ID, META_APPLICATION_NAME, TREND_COLUMN_VALUE and
  					// ROW_COUNT.
  					moduleBean.setModuleId(rs.getInt("META_APPLICATION_ID"));
  					moduleBean.setModuleName(rs.getString("META_APPLICATION_NAME"));
  					String dateStr = rs.getString("TREND_COLUMN_VALUE");
  					Date analysisDate = null;
  					try {
  						// A null value leaves the date null. A value that does not parse in the
  						// yyyy-MM pattern aborts the whole query with a RuntimeException.
  						analysisDate = dateStr == null ? null : new SimpleDateFormat(TREND_DB_DATE_FORMAT).parse(dateStr);
  					} catch (ParseException pe) {
  						// throw it as a runtime exception
  						System.err.println(pe.getMessage());
  						throw new RuntimeException(pe);
  					}
  					// Both the raw text and the parsed date are stored; the series below are built
  					// from the text, so the parse only decides whether the row is accepted.
  					moduleBean.setTrendColumnValue(dateStr);
  					moduleBean.setAnalysisDate(analysisDate);
  					moduleBean.setRowCount(rs.getDouble("ROW_COUNT"));
  					return moduleBean;
  				}
  			});
  	
  	// find out a unique list of modules from data above
  	Set<Integer> moduleIds = new HashSet<Integer>();
  	// Module ids are deduplicated through the Integer set; the name and id pairs go into a
  	// HashSet, so series are created in hash order rather than query order, which also decides
  	// their default colours.
  	Set<NameValuePair> moduleNamesAndIds = new HashSet<NameValuePair>();
  	for (DashboardModulesBean moduleBean : modulesTrendDetails) {
  		Integer moduleId = new Integer(moduleBean.getModuleId());
  		if (moduleIds.add(moduleId)) {
  			NameValuePair nameAndId = new NameValuePair();
  			nameAndId.setName(moduleBean.getModuleName());
  			nameAndId.setValue("" + (moduleBean.getModuleId()));
  			moduleNamesAndIds.add(nameAndId);
  		}
  	}
  	
  	// create a dataset...
  	// each series represents a module and has a set of (month, row count) pair data elements
  	TimeSeriesCollection dataset = new TimeSeriesCollection();
  	// For each module every row is scanned again, so the work grows with modules times rows.
  	for (NameValuePair nameAndId : moduleNamesAndIds) {
  		String moduleName = nameAndId.getName();
  		int moduleId = Integer.parseInt(nameAndId.getValue());
  		TimeSeries series = new TimeSeries(moduleName, Month.class);
  		
  		// add data for each month/row count pair in the series
  		for (DashboardModulesBean moduleBean : modulesTrendDetails) {
  			if (moduleBean.getModuleId() == moduleId) {
  				String trendValue = moduleBean.getTrendColumnValue();
  				// Rows with a null trend value are skipped; otherwise characters 0 to 3 are the
  				// year and everything after the separator at index 4 is the month, passed to Month
  				// as month then year. A second row for the same module and month makes series.add
  				// throw.
  				if (trendValue != null) {
  					String year = trendValue.substring(0, 4);
  					String month = trendValue.substring(5);
  					series.add(new Month(Integer.parseInt(month), Integer.parseInt(year)), moduleBean.getRowCount());
  				}
  			}
  		}
  		// A module whose rows all lack a trend value still gets an empty series.
  		dataset.addSeries(series);
  	}
  	return dataset;
  }
  
  /**
	 * @see com.valmeto.ilm.dga.dao.DashboardWebDAO#getTimeSeriesChartSize(org.jfree.chart.JFreeChart)
	 */
	@Override
	public Map<String, Long> getTimeSeriesChartSize(JFreeChart chart) {

  	// Sizes the chart image: width follows the number of whole months on the date axis and height
  	// the largest plotted value.
  	long width = 0, height = 0;
  	// get the min and max time
  	XYPlot xyPlot = chart.getXYPlot();
  	DateAxis dateAxis = (DateAxis) xyPlot.getDomainAxis();
  	
  	// These are the axis bounds, which under auto-ranging include the lower and upper margins set
  	// in getTimeSeriesChart, not only the data range.
  	Date minDate = dateAxis.getMinimumDate();
  	Date maxDate = dateAxis.getMaximumDate();
  	DateTime startDate = new DateTime(minDate.getTime());
  	DateTime endDate = new DateTime(maxDate.getTime());
  	System.out.println("start date = " + minDate); 
  	System.out.println("end date = " + maxDate);

  	// monthsBetween counts whole months only, so a range of under one month gives 0.
  	Months months = Months.monthsBetween(startDate, endDate);
  	int monthCount = months.getMonths(); 
  	System.out.println("monthCount = " + monthCount);
  	
  	// table width = no of months * width of cell
  	// width is 15px
  	width = monthCount * TREND_X_AXIS_INTERVAL_WIDTH;
  	
  	XYDataset xyDataset = xyPlot.getDataset();
  	
  	int seriesCount = xyDataset.getSeriesCount();
  	System.out.println("series count = " + seriesCount);

  	// find max y-value 
  	List<Double> yAxisElements = new ArrayList<Double>();
  	// Collects every y value of every series to find the maximum; for an empty dataset the maximum
  	// stays 1, giving zero intervals.
  	for (int series = 0; series < seriesCount; series++) {
  		int itemsCount = xyDataset.getItemCount(series);
  		System.out.println("series no " + series + " :: itemCount " + itemsCount);
  		for (int item = 0; item < itemsCount; item++) {
  			double y = xyDataset.getYValue(series, item);
  			yAxisElements.add(new Double(y));
  		}
  	}
  	Double maxYElement = 1d;
  	if(yAxisElements.size() > 0) {
  		maxYElement = Collections.max(yAxisElements);
  	}
  	System.out.println("max y value = " + maxYElement.longValue());
  	
  	// each interval is 15px and equates to 10,000 rows
  	double yAxisIntervals = maxYElement / TREND_Y_AXIS_INTERVAL_SIZE;
  	System.out.println("yAxisIntervals = " + yAxisIntervals);
  	
  	// The interval count is truncated before scaling: 24 months give width 24*15 = 360, and a
  	// maximum of 2345678 rows gives 234 intervals, so height 234*15 = 3510.
  	height = ((long) yAxisIntervals) * TREND_Y_AXIS_INTERVAL_HEIGHT;
  	
  	Map<String, Long> size = new HashMap<String, Long>();
  	// A zero width yields a 1 by 1 size; otherwise height is raised to at least 500, so a maximum
  	// of 60000 rows (6*15 = 90) still returns 500.
  	if (width == 0) {
  		height = width = 1;
  	} else if (height < 500) {
  		height = 500;
  	}
  	// Callers read the size from the WIDTH and HEIGHT keys.
  	size.put("WIDTH", new Long(width));
  	size.put("HEIGHT", new Long(height));
  	
  	System.out.println("returning " + size);
  	return size;
  }
  
  /**
	 * @see com.valmeto.ilm.dga.dao.DashboardWebDAO#getHelpRecord(java.lang.String)
	 */
  @Override
  public String getHelpRecord(String windowName) {
  	String helpPage = null;
  	try 
  	{
  			// The menu DAO is looked up from the bean factory by name on every call, and any
  			// failure in the lookup or the query is rethrown as an unchecked exception.
  			MenuDAO menuDAO = (MenuDAO) AMBeanFactory.get("menuDAO");
  		  helpPage = menuDAO.getHelpRecord(windowName);
  		  return helpPage;
  	} catch (Exception e) {
  		throw new RuntimeException(e);
  	}
  }
} // class end
