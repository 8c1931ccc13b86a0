/*
 * Builds the command object that the dashboard details page renders from. It reuses a command left
 * in the session, or a new one, and reads the report and analysis ids from the session's "idList".
 * It then renders pie and multi-bar charts for modules and tablespaces to session PNG files, plus
 * object-level and table-level charts when the "objectList" and "tableList" session arrays set by
 * DashboardObjectController and DashboardTableController carry "true". Each chart's file name and
 * its dashboardDisplay.htm URL go on the command, and the detail lists go into a DashboardBean
 * attached at the end. A system property can turn off the trend graphs.
 */
package com.valmeto.ilm.dga.web;

import com.valmeto.ilm.dga.command.DashboardCommand;
import com.valmeto.ilm.dga.dao.DashboardWebDAO;
import com.valmeto.ilm.dga.domain.DashboardBean;
import com.valmeto.ilm.dga.domain.DashboardModulesBean;
import com.valmeto.ilm.dga.domain.DashboardTablespacesBean;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.xy.XYDataset;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * 
 * This class is Controller class for dashboardDetails.htm
 * 
 */

public class DashboardDetailsController extends SimpleFormController {

	/**
	 * Name of the system property read further down; only the value "Y", in any case, turns the
	 * trend graphs off, and any other value or no value leaves them on.
	 */
	static String DISABLE_TREND_GRAPH="informia.disableTrendGraph";
	
	/**
	 * Spring's SimpleFormController calls this to get the form object, so every chart image is
	 * regenerated each time the page is shown.
	 */
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		DashboardCommand dashboardCommandObj = new DashboardCommand();
		// getSession(true) creates a session if none exists, so the null test always passes; the
		// stored command is used once and then removed, so the next request starts from a new
		// command unless one is stored again.
		if (request.getSession(true)!=null&&request.getSession(true).getAttribute("dashboardCommandObj")!=null) {
			dashboardCommandObj=(DashboardCommand)request.getSession(true).getAttribute("dashboardCommandObj");
			request.getSession(true).removeAttribute("dashboardCommandObj");
		}
		DashboardBean dashboardBeanObj=new DashboardBean();
		
		String lstrFilename=null,lstrGraphURL=null;
		String rstrFilename=null,rstrGraphURL=null;
		String tlstrFilename=null,tlstrGraphURL=null;
		String trstrFilename=null,trstrGraphURL=null;
		String olstrGraphURL=null,olstrFilename=null;
		String orstrGraphURL=null,orstrFilename=null;
		String mlstrGraphURL=null,mlstrFilename=null;
		String mrstrGraphURL=null,mrstrFilename=null;
		
		String totalAreaFilename = null,totalAreaGraphURL = null;
		
		// Every small chart is saved at 295 by 220 pixels; the strings are parsed to ints at each
		// save.
		String lstrwidth="295",lstrheight="220";
		int moduleId=0,tablespaceId=0,objectId=0,tableId=0;
		// Passed as the top count to every chart call; the top-five lists below use their own
		// literal 5 and do not read this value.
		int defaultTopDisplaySize=5;
		
		// One rendering-info object is shared by all the small chart saves rather than kept per
		// chart.
		ChartRenderingInfo info = new ChartRenderingInfo(
				new StandardEntityCollection());
		String[] idList=new String[0];
		int repId=0,analysisId=0;
		
		// idList must hold at least two numeric strings, report id first and analysis id second;
		// without it both ids stay 0, and a non-numeric entry throws NumberFormatException.
		if (request.getSession(true)!=null&&request.getSession(true).getAttribute("idList")!=null) {
			idList=(String[])request.getSession(true).getAttribute("idList");
			 repId=Integer.parseInt(idList[0]);
			 analysisId=Integer.parseInt(idList[1]);
		}
		// Without the parameter the module charts are asked for id 0.
		if (request.getParameter("moduleId")!=null) {
			moduleId=Integer.parseInt(request.getParameter("moduleId"));
		}
		JFreeChart lobjChart = dashboardCommandObj.getChart(DashboardWebDAO.PI_CHART, moduleId, repId, analysisId,"module",defaultTopDisplaySize); // DashboardCommand.getChart()
		lobjChart.setBackgroundPaint(Color.white);
		// saveChartAsPNG writes the chart to a temporary file tied to this session and returns its
		// name, which the URLs below are built from.
		lstrFilename = ServletUtilities.saveChartAsPNG(lobjChart,
				new Integer(lstrwidth).intValue(),
				new Integer(lstrheight).intValue(), info,request.getSession());
		
		JFreeChart robjChart = dashboardCommandObj.getChart(DashboardWebDAO.MULTILEBAR_CHART, moduleId, repId, analysisId,"module",defaultTopDisplaySize); // DashboardCommand.getChart()
		robjChart.setBackgroundPaint(Color.white);
		rstrFilename = ServletUtilities.saveChartAsPNG(robjChart,
				new Integer(lstrwidth).intValue(),
				new Integer(lstrheight).intValue(), info,request.getSession());
		
		// The page links each image through dashboardDisplay.htm with the saved file name as the
		// filename parameter.
		lstrGraphURL="dashboardDisplay.htm?filename="+lstrFilename;
		rstrGraphURL="dashboardDisplay.htm?filename="+rstrFilename;
		dashboardCommandObj.setLstrGraphURL(lstrGraphURL);
		dashboardCommandObj.setLstrFilename(lstrFilename);
		dashboardCommandObj.setRstrGraphURL(rstrGraphURL);
		dashboardCommandObj.setRstrFilename(rstrFilename);
		
		dashboardBeanObj.setModuleDetailsList(dashboardCommandObj.getModulesDetails(repId,analysisId));//getting the share module details list
		//creating the top five share module list
		ArrayList<DashboardModulesBean> topFiveModulesList = new ArrayList<DashboardModulesBean>();
		// Copies at most the first five entries in list order: with 8 modules, indexes 0 to 4 are
		// kept; with 3, all 3 are; with none, the list stays empty.
		for (int i = 0; i < dashboardBeanObj.getModuleDetailsList().size(); i++) {
			if(i==5)
			{
				break;
			}
			else
			{
				topFiveModulesList.add(dashboardBeanObj.getModuleDetailsList().get(i));
			}
		}
		dashboardBeanObj.setTopFiveModulesList(topFiveModulesList);
		
		/*********************************************************Tablespace details***************************************************************/
		if (request.getParameter("tablespaceId")!=null) {
			// Defaults to 0 like moduleId when the parameter is missing.
			tablespaceId=Integer.parseInt(request.getParameter("tablespaceId"));
		}
		
		JFreeChart lobtChart = dashboardCommandObj.getChart(DashboardWebDAO.PI_CHART, tablespaceId, repId, analysisId,"tablespace",defaultTopDisplaySize); // DashboardCommand.getChart()
		lobtChart.setBackgroundPaint(Color.white);
		tlstrFilename = ServletUtilities.saveChartAsPNG(lobtChart,
				new Integer(lstrwidth).intValue(),
				new Integer(lstrheight).intValue(), info,request.getSession());
		
		JFreeChart robtChart = dashboardCommandObj.getChart(DashboardWebDAO.MULTILEBAR_CHART, tablespaceId, repId, analysisId,"tablespace",defaultTopDisplaySize); // DashboardCommand.getChart()
		robtChart.setBackgroundPaint(Color.white);
		trstrFilename = ServletUtilities.saveChartAsPNG(robtChart,
				new Integer(lstrwidth).intValue(),
				new Integer(lstrheight).intValue(), info,request.getSession());
		
		tlstrGraphURL="dashboardDisplay.htm?filename="+tlstrFilename;
		trstrGraphURL="dashboardDisplay.htm?filename="+trstrFilename;
		dashboardCommandObj.setTlstrFilename(tlstrFilename);
		dashboardCommandObj.setTlstrGraphURL(tlstrGraphURL);
		dashboardCommandObj.setTrstrFilename(trstrFilename);
		dashboardCommandObj.setTrstrGraphURL(trstrGraphURL);
		
		dashboardBeanObj.setTablespacesDetailsList(dashboardCommandObj.getTablespacesDetails(repId,analysisId));
		
		ArrayList<DashboardTablespacesBean> topFiveTablespaceList = new ArrayList<DashboardTablespacesBean>();
		// Same first-five cut as for modules, applied to the tablespace details.
		for (int i = 0; i < dashboardBeanObj.getTablespacesDetailsList().size(); i++) {
			if(i==5)
			{
				break;
			}
			else
			{
				topFiveTablespaceList.add(dashboardBeanObj.getTablespacesDetailsList().get(i));
			}
		}
		dashboardBeanObj.setTopFivetablespacesDetailsList(topFiveTablespaceList);
		/*********************************************************Table details before clicking the objects***************************************************************/		
		String[] objectList=new String[0];
		String objectFlag="";
		String tableName="";
				
		// objectList is {flag, tablespace name}. A "false" entry is removed after one read, while
		// a "true" entry stays in the session, so the object charts keep showing on later loads
		// until a "false" request clears it.
		if (request.getSession(true)!=null&&request.getSession(true).getAttribute("objectList")!=null) {
			objectList=(String[])request.getSession(true).getAttribute("objectList");
				objectFlag=objectList[0];
				tableName=objectList[1];
				if (objectFlag!=null&&objectFlag.equalsIgnoreCase("false")) {
					request.getSession(true).removeAttribute("objectList");
				}
		}
		// Only "true" builds the object charts; an empty flag (no session entry) or a null flag
		// (parameter missing when stored) skips them, and the null test keeps equalsIgnoreCase
		// from being called on null.
		if(objectFlag!=null&&objectFlag.equalsIgnoreCase("true")){
			if (request.getParameter("objectId")!=null) {
				objectId = Integer.parseInt(request.getParameter("objectId"));
			}
		
			// tableName here is the tablespace name stored by DashboardObjectController, and it
			// narrows the object charts.
			JFreeChart loboChart = dashboardCommandObj.getChartForObject(DashboardWebDAO.PI_CHART, objectId, repId, analysisId,tableName,"object",defaultTopDisplaySize); // DashboardCommand.getChartForObject()
			loboChart.setBackgroundPaint(Color.white);
			olstrFilename = ServletUtilities.saveChartAsPNG(loboChart,
					new Integer(lstrwidth).intValue(),
					new Integer(lstrheight).intValue(), info,request.getSession());
			
			JFreeChart roboChart = dashboardCommandObj.getChartForObject(DashboardWebDAO.MULTILEBAR_CHART, objectId, repId, analysisId,tableName,"object",defaultTopDisplaySize); // DashboardCommand.getChartForObject()
			roboChart.setBackgroundPaint(Color.white);
			orstrFilename = ServletUtilities.saveChartAsPNG(roboChart,
					new Integer(lstrwidth).intValue(),
					new Integer(lstrheight).intValue(), info,request.getSession());
			
			olstrGraphURL="dashboardDisplay.htm?filename="+olstrFilename;
			orstrGraphURL="dashboardDisplay.htm?filename="+orstrFilename;
			dashboardCommandObj.setOlstrFilename(olstrFilename);
			dashboardCommandObj.setOlstrGraphURL(olstrGraphURL);
			dashboardCommandObj.setOrstrFilename(orstrFilename);
			dashboardCommandObj.setOrstrGraphURL(orstrGraphURL);
			
			// The object details list is filled only in this branch, so it is unset whenever the
			// flag is not "true".
			dashboardBeanObj.setObjectDetailsList(dashboardCommandObj.getObjectDetails(repId,tableName,analysisId));
		}

		// Set even when empty or null, so the page can tell whether the object section was built.
		dashboardCommandObj.setObjectFlag(objectFlag);
		/*********************************************************Table details before clicking the table***************************************************************/		
		String[] tableList=new String[0];
		String tableFlag="";
		String moduleName="";

		// tableList is {flag, moduleId request value}; the second entry is used below as the
		// module name. As with objectList, only a "false" entry is removed after reading.
		if (request.getSession(true)!=null&&request.getSession(true).getAttribute("tableList")!=null) {
			tableList=(String[])request.getSession(true).getAttribute("tableList");
				tableFlag=tableList[0];
				moduleName=tableList[1];
				if (tableFlag!=null&&tableFlag.equalsIgnoreCase("false")) {
					request.getSession(true).removeAttribute("tableList");
				}
		}
		if(tableFlag!=null&&tableFlag.equalsIgnoreCase("true")){
			if (request.getParameter("tableId")!=null) {
				tableId = Integer.parseInt(request.getParameter("tableId"));
			}
		
			// moduleName limits the table charts to one module, and tableId defaults to 0 when the
			// parameter is missing.
			JFreeChart lobmChart = dashboardCommandObj.getChartForObject(DashboardWebDAO.PI_CHART, tableId, repId, analysisId,moduleName,"table",defaultTopDisplaySize); // DashboardCommand.getChartForObject()
			lobmChart.setBackgroundPaint(Color.white);
			mlstrFilename = ServletUtilities.saveChartAsPNG(lobmChart,
					new Integer(lstrwidth).intValue(),
					new Integer(lstrheight).intValue(), info,request.getSession());
			
			JFreeChart robmChart = dashboardCommandObj.getChartForObject(DashboardWebDAO.MULTILEBAR_CHART, tableId, repId, analysisId,moduleName,"table",defaultTopDisplaySize); // DashboardCommand.getChartForObject()
			robmChart.setBackgroundPaint(Color.white);
			mrstrFilename = ServletUtilities.saveChartAsPNG(robmChart,
					new Integer(lstrwidth).intValue(),
					new Integer(lstrheight).intValue(), info,request.getSession());
			
			mlstrGraphURL="dashboardDisplay.htm?filename="+mlstrFilename;
			mrstrGraphURL="dashboardDisplay.htm?filename="+mrstrFilename;
			dashboardCommandObj.setMlstrFilename(mlstrFilename);
			dashboardCommandObj.setMlstrGraphURL(mlstrGraphURL);
			dashboardCommandObj.setMrstrFilename(mrstrFilename);
			dashboardCommandObj.setMrstrGraphURL(mrstrGraphURL);
			
			// Table details are looked up by module name, so they exist only when the table flag
			// is "true".
			dashboardBeanObj.setTableDetailsList(dashboardCommandObj.getTableDetails(moduleName,repId,analysisId));
			dashboardCommandObj.setTableFlag(tableFlag);
		}
		dashboardCommandObj.setTableFlag(tableFlag);
		
		
		/**********************************************************Total table space Details************************************************/ 
		
		JFreeChart areaChart = dashboardCommandObj.getChartForTotalTablespaces(DashboardWebDAO.AREA_CHART, repId); // DashboardCommand.getChartForTotalTablespaces()
		// The total-tablespace area chart depends only on repId, not on the analysis id or any
		// selected module.
		areaChart.setBackgroundPaint(Color.white);
		totalAreaFilename = ServletUtilities.saveChartAsPNG(areaChart,
				new Integer(lstrwidth).intValue(),
				new Integer(lstrheight).intValue(), info,request.getSession());
		
		totalAreaGraphURL = "dashboardDisplay.htm?filename=" + totalAreaFilename;
		
		dashboardCommandObj.setTotalAreaFilename(totalAreaFilename);
		dashboardCommandObj.setTotalAreaGraphURL(totalAreaGraphURL);
		
		/*********************************************************Data Source Name  details***************************************************************/
		dashboardBeanObj.setInstanceList(dashboardCommandObj.getInstancesData(repId));
		
		// Trend graphs are drawn by default; only the property check below can turn them off.
		boolean displayTrendGraph=true;
		if(System.getProperty(DISABLE_TREND_GRAPH)!=null){
			String val=System.getProperty(DISABLE_TREND_GRAPH);
			// Case-insensitive, so "y" disables the graphs but "yes" or "N" does not; the
			// command's showTrendGraph is set only in the disabling case.
			if("Y".equalsIgnoreCase(val)){
				displayTrendGraph=false;
				dashboardCommandObj.setShowTrendGraph(false);
			}
		}

		// Module Trend Graph
		if(displayTrendGraph){
			try 	{
				// One dataset feeds both trend charts, so the inline and popup graphs show the
				// same data.
				XYDataset dataset =dashboardCommandObj.getXYDataset(analysisId,repId);
				// Creating Module Trend Graph .
				JFreeChart moduleTrendGraph = dashboardCommandObj.getTimeSeriesChart(null, "Month", "RowCount", dataset,true,true, false);
				// The inline trend graph has a fixed 600 by 500 size and is saved without
				// rendering info.
				String moduleTrendGraphFileName = ServletUtilities.saveChartAsPNG(moduleTrendGraph, 600, 500, request.getSession());
				String moduleTrendGraphURL = "dashboardDisplay.htm?filename=" + moduleTrendGraphFileName;
				dashboardCommandObj.setModuleTrendGraphFileName(moduleTrendGraphFileName);
				dashboardCommandObj.setModuleTrendGraphURL(moduleTrendGraphURL);
				
				JFreeChart popupTrendGraph = dashboardCommandObj.getTimeSeriesChart(null, "Month", "RowCount", dataset, true,true, false);
				// The popup size is worked out from the chart itself; the map must hold WIDTH and
				// HEIGHT, since a missing key makes intValue throw NullPointerException.
				Map<String,Long> graphSize = dashboardCommandObj.getTimeSeriesChartSize(popupTrendGraph);
				
				int width = graphSize.get("WIDTH").intValue();
				int height = graphSize.get("HEIGHT").intValue();
				
				String popupTrendGraphFileName = ServletUtilities.saveChartAsPNG(popupTrendGraph, width, height, request.getSession());
				String popupTrendGraphURL = "dashboardDisplay.htm?filename=" + popupTrendGraphFileName;
				
				dashboardCommandObj.setTrendGraphPopupFileName(popupTrendGraphFileName);
				dashboardCommandObj.setTrendGraphPopupURL(popupTrendGraphURL);
		
			}catch (NegativeArraySizeException nas) {
				// Only NegativeArraySizeException is caught here; if it occurs, the trend graph
				// names and URLs set after the failing step stay unset while the rest of the page
				// still renders.
				nas.printStackTrace();
			}
		}
		
		// The bean is attached last, after every list it carries has been filled.
		dashboardCommandObj.setDashboardBean(dashboardBeanObj);	
		return dashboardCommandObj;
	}

}
