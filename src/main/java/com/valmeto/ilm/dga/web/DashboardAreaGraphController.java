/*
 * Builds the form object for an area chart of one module. It reads the repository and analysis ids
 * from the session's idList, which DashboardController stores, and the module id from the request.
 * It asks DashboardCommand for the chart, saves it as a 295 by 220 PNG tied to the session, and
 * returns the command holding the file name and a dashboardDisplay.htm link to it.
 */
package com.valmeto.ilm.dga.web;

import com.valmeto.ilm.dga.command.DashboardCommand;
import com.valmeto.ilm.dga.dao.DashboardWebDAO;
import com.valmeto.ilm.dga.domain.DashboardBean;

import java.awt.Color;

import javax.servlet.http.HttpServletRequest;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.servlet.ServletUtilities;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class DashboardAreaGraphController extends SimpleFormController{	
	
	@SuppressWarnings("unchecked")
    @Override
	protected Object formBackingObject(HttpServletRequest request) throws Exception{
			
		DashboardCommand dashboardCommandObj = new DashboardCommand();
		DashboardBean dashboardBeanObj = new DashboardBean();

		String areaFilename = null;
		String areaGraphURL = null;
		String lstrwidth = "295";
		String lstrheight = "220";
		int defaultTopDisplaySize = 0;
		int moduleId = 0;
		String[] idList = new String[]{};
		int repId = 0;
		int analysisId = 0;
		// idList holds the repository id at index 0 and the analysis id at index 1 as strings.
		// Without it both ids stay 0, and a non-numeric entry makes parseInt throw
		// NumberFormatException.
		if((request.getSession(true) != null) && (request.getSession(true).getAttribute("idList") != null)){
			idList = (String[]) request.getSession(true).getAttribute("idList");
			repId = Integer.parseInt(idList[0]);
			analysisId = Integer.parseInt(idList[1]);
		}
		
		// A missing moduleId leaves 0, which is passed to getChart unchanged.
		if(request.getParameter("moduleId") != null){
			moduleId = Integer.parseInt(request.getParameter("moduleId"));
		}		
		
		JFreeChart areajChart =dashboardCommandObj.getChart(DashboardWebDAO.AREA_CHART,moduleId,repId,analysisId,"module", defaultTopDisplaySize);
		areajChart.setBackgroundPaint(Color.white);
		
		ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
			
		areaFilename = ServletUtilities.saveChartAsPNG(areajChart,new Integer(lstrwidth).intValue(),new Integer(lstrheight).intValue(),info,request.getSession());
		areaGraphURL = "dashboardDisplay.htm?filename="+areaFilename;
		
		dashboardCommandObj.setAreaFilename(areaFilename);
		dashboardCommandObj.setAreaGraphURL(areaGraphURL);
		dashboardCommandObj.setDashboardBean(dashboardBeanObj);
		
		return(dashboardCommandObj);
		
	}
}
