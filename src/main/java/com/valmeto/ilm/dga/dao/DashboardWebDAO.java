/*
 * Declares the dashboard data and chart contract: '#'-separated string keys, all ending in SELECT,
 * plus chart-type codes and methods returning JFreeChart charts, XYDataset series and lists of
 * dashboard beans. The methods chain by type: getXYDataset builds a dataset that
 * getTimeSeriesChart can accept, and the resulting chart can be passed to getTimeSeriesChartSize.
 * Because it extends InformiaArchiveConstants, implementers and callers also see those constants
 * unqualified.
 */
package com.valmeto.ilm.dga.dao;

import com.applimation.archive.constants.InformiaArchiveConstants;
import com.valmeto.ilm.dga.domain.DashboardInstanceBean;
import com.valmeto.ilm.dga.domain.DashboardModulesBean;
import com.valmeto.ilm.dga.domain.DashboardObjectBean;
import com.valmeto.ilm.dga.domain.DashboardTableBean;
import com.valmeto.ilm.dga.domain.DashboardTablespacesBean;

import java.util.List;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;

public interface DashboardWebDAO extends InformiaArchiveConstants {
	/**
	 * Name string exposed for looking this DAO up; keep it equal to the name the implementation is
	 * registered under.
	 */
	public static final String BEAN_NAME = "dashboardWebDAO";

	//Do not delete or Modify
	public static final String PI_CHART = "P";
	/**
	 * The bar code has two letters while the pie and area codes have one; all three must stay
	 * distinct from each other.
	 */
	public static final String MULTILEBAR_CHART = "MB";
	public static final String AREA_CHART = "A";
	

	/**
	 * Detail keys for instances, modules, tablespaces, objects and tables, each of the form
	 * ARCHIVE#DGA_<name>#SELECT.
	 */
	public static final String GET_DB_DG_INSTANCES_DETAILS_STMT = "ARCHIVE#DGA_INSTANCES_DETAILS#SELECT";
	public static final String GET_DB_DG_INSTANCES_ANALYSISID_REPID_STMT = "ARCHIVE#DGA_INSTANCES_ANALYSISID_REPID#SELECT";
	public static final String GET_DB_DG_INSTANCES_DATA_STMT = "ARCHIVE#DGA_INSTANCES_DATA#SELECT";
	public static final String GET_DB_DG_MODULES_DETAILS_STMT = "ARCHIVE#DGA_MODULES_DETAILS#SELECT";
	public static final String GET_DB_DG_TABLESPACES_DETAILS_STMT = "ARCHIVE#DGA_TABLESPACES_DETAILS#SELECT";
	public static final String GET_DB_DG_OBJECT_DETAILS_STMT = "ARCHIVE#DGA_OBJECT_DETAILS#SELECT";
	public static final String GET_DB_DG_TABLE_DETAILS_STMT = "ARCHIVE#DGA_TABLE_DETAILS#SELECT";
	
	/**
	 * Pie-chart keys, one per level (modules, tablespace, object, table), in the same order as the
	 * bar and area groups below.
	 */
	public static final String GET_DB_DG_MODULES_PI_CHART_STMT = "ARCHIVE#DGA_MODULES_PI_CHART#SELECT";
	public static final String GET_DB_DG_TABLESPACE_PI_CHART_STMT = "ARCHIVE#DGA_TABLESPACE_PI_CHART#SELECT";
	public static final String GET_DB_DG_OBJECT_PI_CHART_STMT = "ARCHIVE#DGA_OBJECT_PI_CHART#SELECT";
	public static final String GET_DB_DG_TABLE_PI_CHART_STMT = "ARCHIVE#DGA_TABLE_PI_CHART#SELECT";
	
	public static final String GET_DB_DG_MODULES_BAR_CHART_STMT = "ARCHIVE#DGA_MODULES_BAR_CHART#SELECT";
	public static final String GET_DB_DG_TABLESPACE_BAR_CHART_STMT = "ARCHIVE#DGA_TABLESPACE_BAR_CHART#SELECT";
	public static final String GET_DB_DG_OBJECT_BAR_CHART_STMT = "ARCHIVE#DGA_OBJECT_BAR_CHART#SELECT";
	public static final String GET_DB_DG_TABLE_BAR_CHART_STMT = "ARCHIVE#DGA_TABLE_BAR_CHART#SELECT";
	
	/**
	 * Area-chart keys follow the same four levels; the instance-level area key is kept separately
	 * below.
	 */
	public static final String GET_DB_DG_MODULES_AREA_CHART_STMT = "ARCHIVE#DGA_MODULES_AREA_CHART#SELECT";
	public static final String GET_DB_DG_TABLESPACE_AREA_CHART_STMT = "ARCHIVE#DGA_TABLESPACE_AREA_CHART#SELECT";
	public static final String GET_DB_DG_OBJECT_AREA_CHART_STMT = "ARCHIVE#DGA_OBJECT_AREA_CHART#SELECT";
	public static final String GET_DB_DG_TABLE_AREA_CHART_STMT = "ARCHIVE#DGA_TABLE_AREA_CHART#SELECT";


	public static final String GET_DB_DG_INSTANCE_AREA_CHART_STMT = "ARCHIVE#DGA_INSTANCE_AREA_CHART#SELECT";
	/**
	 * Unlike its neighbours, this constant has no _STMT suffix and its value has no DGA_ segment.
	 */
	public static final String GET_MODULE_TREND_DATA = "ARCHIVE#GET_MODULE_TREND_DATA#SELECT";
	
	/**
	 * Chart for a level selected by chartType, scoped by analysis, module and tablespace ids;
	 * custChartType is passed separately from chartType, and callers must handle the checked
	 * Exception.
	 */
	public JFreeChart getChart(String chartType,int chartParam, int analysisId ,int moduleParam,String custChartType,int tableSpaceId) throws Exception;
	/**
	 * Same inputs as getChart plus the module as a String alongside the numeric moduleParam.
	 */
	public JFreeChart getChartForObject(String chartType,int chartParam, int analysisId,int moduleParam,String custChartType,String module,int tablespaceId) throws Exception;
	/**
	 * Takes no analysis or tablespace id, only the chart type and its parameter.
	 */
	public JFreeChart getChartForTotalTablespace(String chartType,int chartParam) throws Exception;
	public List<DashboardModulesBean> getModulesDetails(int analysisId,int instanceId ) throws Exception;
	public List<DashboardTablespacesBean> getTablespacesDetails(int analysisId,int instanceId ) throws Exception;
	/**
	 * Takes both the current and an older analysis id, and the module id as a String rather than
	 * an int.
	 */
	public List<DashboardObjectBean> getObjectDetails(int analysisId,String moduleId,int oldAnalysisId) throws Exception;
	/**
	 * Argument order differs from the methods above: moduleId comes first, then analysisId.
	 */
	public List<DashboardTableBean> getTableDetails(String moduleId,int analysisId,int tableSpaceId) throws Exception;
	public List<DashboardInstanceBean> getInstancesDetails() throws Exception;
	public List<DashboardInstanceBean> getInstancesData(int instanceId) throws Exception;
	/**
	 * Declares no checked exception, unlike the detail and chart methods, so implementations
	 * cannot throw one.
	 */
	public XYDataset getXYDataset(int analysisId,int instanceId);
	/**
	 * The final modifiers on these parameters have no effect on callers or implementers; the three
	 * booleans toggle legend, tooltips and URLs.
	 */
	public JFreeChart getTimeSeriesChart(String title, String categoryLegend, String valueLegend, final XYDataset dataset, boolean showLegend, boolean showTip, boolean urls); 
	/**
	 * Returns named sizes as Long values keyed by String.
	 */
	public  Map<String,Long> getTimeSeriesChartSize(final JFreeChart chart);
	/**
	 * Looks up a help text by file name and returns it as a String; no checked exception is
	 * declared.
	 */
	public String getHelpRecord(final String fileName);
}
