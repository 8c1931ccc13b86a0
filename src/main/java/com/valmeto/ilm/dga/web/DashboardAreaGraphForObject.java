/*
 * Builds the form object for an area chart of one named object. It reads the repository and
 * analysis ids from the session's idList and the object name from the request. It asks
 * DashboardCommand for the chart and saves it as a 295 by 220 PNG tied to the session. The file
 * name and its dashboardDisplay.htm link go into the command's oarea properties, the same ones
 * DashboardAreaGraphForTableController fills.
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

public class DashboardAreaGraphForObject extends SimpleFormController{
	
	@SuppressWarnings("unchecked")
    @Override
    protected Object formBackingObject(HttpServletRequest request) throws Exception{
    
    DashboardCommand dashboardCommandObj = new DashboardCommand();
    DashboardBean dashboardBeanObj = new DashboardBean();

    String oareaFilename = null;
    String oareaGraphURL = null;
    String lstrwidth = "295";
    String lstrheight = "220";
    int defaultTopDisplaySize = 0;
    String objectName = "";
    String[] idList = new String[]{};
    int repId = 0;
    int analysisId = 0;
    int objectId = 0;
    // idList holds the repository id at index 0 and the analysis id at index 1 as strings; without
    // it both stay 0.
    if((request.getSession(true) != null) && (request.getSession(true).getAttribute("idList") != null)){
    	idList = (String[]) request.getSession(true).getAttribute("idList");
    	repId = Integer.parseInt(idList[0]);
    	analysisId = Integer.parseInt(idList[1]);
    }
    
    // Without an objectName parameter the empty string is passed on as the name.
    if(request.getParameter("objectName") != null){
    	objectName = request.getParameter("objectName");
    }		
    
    // objectId is never reassigned, so the chart is requested with id 0 together with the name and
    // the label "object".
    JFreeChart areajChart =dashboardCommandObj.getChartForObject(DashboardWebDAO.AREA_CHART,objectId,repId,analysisId,objectName,"object", defaultTopDisplaySize);
    areajChart.setBackgroundPaint(Color.white);
    
    ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
    
    oareaFilename = ServletUtilities.saveChartAsPNG(areajChart,new Integer(lstrwidth).intValue(),new Integer(lstrheight).intValue(),info,request.getSession());
    oareaGraphURL = "dashboardDisplay.htm?filename="+oareaFilename;
    
    dashboardCommandObj.setOareaFilename(oareaFilename);
    dashboardCommandObj.setOareaGraphURL(oareaGraphURL);
    dashboardCommandObj.setDashboardBean(dashboardBeanObj);

    return(dashboardCommandObj);
    
    }

}
