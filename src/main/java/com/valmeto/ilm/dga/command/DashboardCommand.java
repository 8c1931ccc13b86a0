/*
 * Backing object for a dashboard view. It holds a DashboardBean, pairs of chart filename and URL
 * strings, string flags and a trend-graph switch, and it forwards every data and chart request to
 * a DashboardWebDAO. That DAO is looked up at construction from AMBeanFactory, keyed by the home
 * platform id that the platformDAO bean reports. The query methods pass their arguments through
 * unchanged and let any exception from the DAO propagate. Nothing here computes the filename or
 * URL values; callers set them and read them back.
 */
package com.valmeto.ilm.dga.command;

import com.applimation.dao.impl.PlatformDAOImpl;
import com.applimation.factory.AMBeanFactory;
import com.valmeto.ilm.dga.dao.DashboardWebDAO;
import com.valmeto.ilm.dga.domain.DashboardBean;
import com.valmeto.ilm.dga.domain.DashboardInstanceBean;
import com.valmeto.ilm.dga.domain.DashboardModulesBean;
import com.valmeto.ilm.dga.domain.DashboardObjectBean;
import com.valmeto.ilm.dga.domain.DashboardTableBean;
import com.valmeto.ilm.dga.domain.DashboardTablespacesBean;

import java.util.List;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;

/**
 * Each instance makes its own two factory lookups when it is built, so creating one fails if
 * either lookup fails or returns an object of an incompatible type.
 */
public class DashboardCommand {

	private DashboardBean dashboardBean;
	/**
	 * The chart strings come in filename/URL pairs that share a prefix: lstr, rstr and area, plus
	 * m, t and o variants of each. All start as null and change only through their setters.
	 */
	private String lstrGraphURL;
	private String lstrFilename;
	private String rstrGraphURL;
	private String rstrFilename;
	private String areaFilename;
	private String areaGraphURL;
	private String mlstrGraphURL;
	private String mlstrFilename;
	private String mrstrGraphURL;
	private String mrstrFilename;
	private String mareaFilename;
	private String mareaGraphURL;
	private String tlstrGraphURL;
	private String tlstrFilename;
	private String trstrGraphURL;
	private String trstrFilename;
	private String tareaFilename;
	private String tareaGraphURL;
	private String olstrGraphURL;
	private String olstrFilename;
	private String orstrGraphURL;
	private String orstrFilename;
	private String oareaFilename;
	private String oareaGraphURL;
	/**
	 * These three pairs (totalArea, moduleTrendGraph and trendGraphPopup) follow the same pattern.
	 * The class never reads them itself.
	 */
	private String totalAreaFilename;
	private String totalAreaGraphURL;
	private String moduleTrendGraphFileName;
	private String moduleTrendGraphURL;
	private String trendGraphPopupFileName;
	private String trendGraphPopupURL;
	/**
	 * The flags are plain strings, null until set, and nothing in this class interprets their
	 * values.
	 */
	private String objectFlag;
	private String tableFlag;
	private String fromDashboardFlag;
	/**
	 * This is the only field with an explicit default. It stays true unless
	 * setShowTrendGraph(false) is called.
	 */
	private boolean showTrendGraph = true;

	public boolean isShowTrendGraph() {
		return showTrendGraph;
	}
	
	public void setShowTrendGraph(boolean showTrendGraph) {
		this.showTrendGraph = showTrendGraph;
	}

	/**
	 * This initializer must stay above dashboardWebDAOObj because instance initializers run in
	 * textual order and the next one reads platformDAO. The cast throws ClassCastException if the
	 * bean is not a PlatformDAOImpl.
	 */
	private PlatformDAOImpl platformDAO = (PlatformDAOImpl)AMBeanFactory
	.get("platformDAO");
	/**
	 * The DAO is resolved by bean name together with the home platform id. It stays bound to that
	 * platform for this object's lifetime unless setDashboardWebDAOObj replaces it.
	 */
	private DashboardWebDAO dashboardWebDAOObj = (DashboardWebDAO)AMBeanFactory
	.get(DashboardWebDAO.BEAN_NAME, platformDAO.getHomePlatformId());

	public String getLstrFilename() {
		return lstrFilename;
	}

	public void setLstrFilename(String lstrFilename) {
		this.lstrFilename = lstrFilename;
	}

	public String getLstrGraphURL() {
		return lstrGraphURL;
	}

	public void setLstrGraphURL(String lstrGraphURL) {
		this.lstrGraphURL = lstrGraphURL;
	}

	/**
	 * Takes no repository id, unlike getInstancesData below, which passes repId on to the DAO.
	 */
	public List<DashboardInstanceBean> getInstancesDetails() throws Exception {
		return dashboardWebDAOObj.getInstancesDetails();
	}

	public List<DashboardInstanceBean> getInstancesData(int repId)
	throws Exception {
		return dashboardWebDAOObj.getInstancesData(repId);
	}

	/**
	 * All six arguments, including chartType and defaultTopDisplaySize, reach the DAO in the same
	 * order. The chart is returned as built there.
	 */
	public JFreeChart getChart(String chartType, int moduleId, int repId,
			int analysisId, String typeName, int defaultTopDisplaySize)
	throws Exception {

		return dashboardWebDAOObj.getChart(chartType,
				moduleId, repId, analysisId, typeName, defaultTopDisplaySize);

	}

	/**
	 * This is the object-level form of getChart. It takes objectId instead of moduleId and adds
	 * tableName between analysisId and typeName.
	 */
	public JFreeChart getChartForObject(String chartType, int objectId,
			int repId, int analysisId, String tableName, String typeName, int defaultTopDisplaySize)
	throws Exception {

		return dashboardWebDAOObj.getChartForObject(chartType,
				objectId, repId, analysisId, tableName, typeName, defaultTopDisplaySize);

	}

	/**
	 * The public name is plural but it calls the DAO's getChartForTotalTablespace, singular. Keep
	 * that in mind when searching for the DAO method.
	 */
	public JFreeChart getChartForTotalTablespaces(String chartType, int repId)
	throws Exception {

		return dashboardWebDAOObj.getChartForTotalTablespace(chartType, repId);

	}

	public List<DashboardModulesBean> getModulesDetails(int repId, int analysisId)
	throws Exception {
		return dashboardWebDAOObj.getModulesDetails(repId, analysisId);
	}

	public List<DashboardTablespacesBean> getTablespacesDetails(int repId, int analysisId)
	throws Exception {
		return dashboardWebDAOObj.getTablespacesDetails(repId, analysisId);
	}

	/**
	 * The argument order here is repId, tableName, analysisId, with the identifiers split around
	 * the name. It is forwarded in exactly that order.
	 */
	public List<DashboardObjectBean> getObjectDetails(int repId,
			String tableName, int analysisId) throws Exception {
		return dashboardWebDAOObj.getObjectDetails(repId, tableName, analysisId);
	}

	/**
	 * Unlike the other detail queries, moduleName comes first, ahead of repId and analysisId.
	 */
	public List<DashboardTableBean> getTableDetails(String moduleName,
			int repId, int analysisId) throws Exception {
		return dashboardWebDAOObj.getTableDetails(moduleName, repId, analysisId);
	}

	public String getRstrFilename() {
		return rstrFilename;
	}

	public void setRstrFilename(String rstrFilename) {
		this.rstrFilename = rstrFilename;
	}

	public String getRstrGraphURL() {
		return rstrGraphURL;
	}

	public void setRstrGraphURL(String rstrGraphURL) {
		this.rstrGraphURL = rstrGraphURL;
	}

	public DashboardBean getDashboardBean() {
		return dashboardBean;
	}

	public void setDashboardBean(DashboardBean displayDashboardBean) {
		this.dashboardBean = displayDashboardBean;
	}

	public String getAreaFilename() {
		return areaFilename;
	}

	public void setAreaFilename(String areaFilename) {
		this.areaFilename = areaFilename;
	}

	public String getAreaGraphURL() {
		return areaGraphURL;
	}

	public void setAreaGraphURL(String areaGraphURL) {
		this.areaGraphURL = areaGraphURL;
	}

	public DashboardWebDAO getDashboardWebDAOObj() {
		return dashboardWebDAOObj;
	}

	/**
	 * Replacing the DAO affects every later delegating call, because each one reads this field at
	 * call time. Passing null makes the next query throw NullPointerException. The factory lookup
	 * still runs at construction either way.
	 */
	public void setDashboardWebDAOObj(DashboardWebDAO dashboardWebDAOObj) {
		this.dashboardWebDAOObj = dashboardWebDAOObj;
	}

	public String getTlstrFilename() {
		return tlstrFilename;
	}

	public void setTlstrFilename(String tlstrFilename) {
		this.tlstrFilename = tlstrFilename;
	}

	public String getTlstrGraphURL() {
		return tlstrGraphURL;
	}

	public void setTlstrGraphURL(String tlstrGraphURL) {
		this.tlstrGraphURL = tlstrGraphURL;
	}

	public String getTrstrFilename() {
		return trstrFilename;
	}

	public void setTrstrFilename(String trstrFilename) {
		this.trstrFilename = trstrFilename;
	}

	public String getTrstrGraphURL() {
		return trstrGraphURL;
	}

	public void setTrstrGraphURL(String trstrGraphURL) {
		this.trstrGraphURL = trstrGraphURL;
	}

	public String getTareaFilename() {
		return tareaFilename;
	}

	public void setTareaFilename(String tareaFilename) {
		this.tareaFilename = tareaFilename;
	}

	public String getTareaGraphURL() {
		return tareaGraphURL;
	}

	public void setTareaGraphURL(String tareaGraphURL) {
		this.tareaGraphURL = tareaGraphURL;
	}

	public String getOareaFilename() {
		return oareaFilename;
	}

	public void setOareaFilename(String oareaFilename) {
		this.oareaFilename = oareaFilename;
	}

	public String getOareaGraphURL() {
		return oareaGraphURL;
	}

	public void setOareaGraphURL(String oareaGraphURL) {
		this.oareaGraphURL = oareaGraphURL;
	}

	public String getOlstrFilename() {
		return olstrFilename;
	}

	public void setOlstrFilename(String olstrFilename) {
		this.olstrFilename = olstrFilename;
	}

	public String getOlstrGraphURL() {
		return olstrGraphURL;
	}

	public void setOlstrGraphURL(String olstrGraphURL) {
		this.olstrGraphURL = olstrGraphURL;
	}

	public String getOrstrFilename() {
		return orstrFilename;
	}

	public void setOrstrFilename(String orstrFilename) {
		this.orstrFilename = orstrFilename;
	}

	public String getOrstrGraphURL() {
		return orstrGraphURL;
	}

	public void setOrstrGraphURL(String orstrGraphURL) {
		this.orstrGraphURL = orstrGraphURL;
	}

	public String getTotalAreaFilename() {
		return totalAreaFilename;
	}

	public void setTotalAreaFilename(String totalAreaFilename) {
		this.totalAreaFilename = totalAreaFilename;
	}

	public String getTotalAreaGraphURL() {
		return totalAreaGraphURL;
	}

	public void setTotalAreaGraphURL(String totalAreaGraphURL) {
		this.totalAreaGraphURL = totalAreaGraphURL;
	}

	public String getMareaFilename() {
		return mareaFilename;
	}

	public void setMareaFilename(String mareaFilename) {
		this.mareaFilename = mareaFilename;
	}

	public String getMareaGraphURL() {
		return mareaGraphURL;
	}

	public void setMareaGraphURL(String mareaGraphURL) {
		this.mareaGraphURL = mareaGraphURL;
	}

	public String getMlstrFilename() {
		return mlstrFilename;
	}

	public void setMlstrFilename(String mlstrFilename) {
		this.mlstrFilename = mlstrFilename;
	}

	public String getMlstrGraphURL() {
		return mlstrGraphURL;
	}

	public void setMlstrGraphURL(String mlstrGraphURL) {
		this.mlstrGraphURL = mlstrGraphURL;
	}

	public String getMrstrFilename() {
		return mrstrFilename;
	}

	public void setMrstrFilename(String mrstrFilename) {
		this.mrstrFilename = mrstrFilename;
	}

	public String getMrstrGraphURL() {
		return mrstrGraphURL;
	}

	public void setMrstrGraphURL(String mrstrGraphURL) {
		this.mrstrGraphURL = mrstrGraphURL;
	}

	public String getObjectFlag() {
		return objectFlag;
	}

	public void setObjectFlag(String objectFlag) {
		this.objectFlag = objectFlag;
	}

	public String getTableFlag() {
		return tableFlag;
	}

	public void setTableFlag(String tableFlag) {
		this.tableFlag = tableFlag;
	}

	public String getFromDashboardFlag() {
		return fromDashboardFlag;
	}

	public void setFromDashboardFlag(String fromDashboardFlag) {
		this.fromDashboardFlag = fromDashboardFlag;
	}

	public String getModuleTrendGraphFileName() {
		return moduleTrendGraphFileName;
	}

	public void setModuleTrendGraphFileName(String moduleTrendGraphFileName) {
		this.moduleTrendGraphFileName = moduleTrendGraphFileName;
	}

	public String getModuleTrendGraphURL() {
		return moduleTrendGraphURL;
	}

	public void setModuleTrendGraphURL(String moduleTrendGraphURL) {
		this.moduleTrendGraphURL = moduleTrendGraphURL;
	}

	public String getTrendGraphPopupFileName() {
		return trendGraphPopupFileName;
	}

	public void setTrendGraphPopupFileName(String trendGraphPopupFileName) {
		this.trendGraphPopupFileName = trendGraphPopupFileName;
	}

	public String getTrendGraphPopupURL() {
		return trendGraphPopupURL;
	}

	public void setTrendGraphPopupURL(String trendGraphPopupURL) {
		this.trendGraphPopupURL = trendGraphPopupURL;
	}
	
	/**
	 * The argument order is analysisId then repId, the reverse of getModulesDetails and
	 * getTablespacesDetails. Unlike those methods, it declares no checked exception.
	 */
	public XYDataset getXYDataset(int analysisId, int repId) {
		return dashboardWebDAOObj.getXYDataset(analysisId, repId);
	}
	
	/**
	 * Builds a chart from any XYDataset, for example one returned by getXYDataset. The legend,
	 * tooltips and urls switches are passed to the DAO untouched.
	 */
	public JFreeChart getTimeSeriesChart(String title, String timeAxisLabel,
			String valueAxisLabel, XYDataset dataset, boolean legend,
			boolean tooltips, boolean urls) {
		return dashboardWebDAOObj.getTimeSeriesChart(title, timeAxisLabel, valueAxisLabel, dataset, legend, tooltips, urls);
	}
	
	 /**
	  * Returns whatever String-to-Long map the DAO computes for the given chart. Its keys are
	  * defined by the DAO, not here.
	  */
	 public Map<String, Long> getTimeSeriesChartSize(JFreeChart chart) {
		 return dashboardWebDAOObj.getTimeSeriesChartSize(chart);
	 }
	 
	 /**
	  * The window name is forwarded as is, and the help text comes back from the DAO.
	  */
	 public String getHelpRecord(final String windowName) {
			return dashboardWebDAOObj.getHelpRecord(windowName);
		}
}
