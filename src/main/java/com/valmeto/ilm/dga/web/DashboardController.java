/*
 * Shows the dashboard start page and records the chosen repository and analysis. On display,
 * formBackingObject fills a DashboardBean with the instance list and stores the "Dashboard" help
 * record in an existing session. On submit, onSubmit parses repId and analysisId and stores them
 * as the two-element idList that the area-graph controllers read. It then drops the session's
 * objectList and tableList and either redirects or shows the success view.
 */
package com.valmeto.ilm.dga.web;

import com.valmeto.ilm.dga.command.DashboardCommand;
import com.valmeto.ilm.dga.domain.DashboardBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class DashboardController extends SimpleFormController{
	private Log log = LogFactory.getLog(DashboardController.class);

	@SuppressWarnings("unchecked")
	@Override
	protected Object formBackingObject(HttpServletRequest request) throws Exception{
		DashboardCommand dashboardCommandObj = new DashboardCommand();
		DashboardBean dashboardBeanObj = new DashboardBean();
		
		dashboardBeanObj.setInstanceList(dashboardCommandObj.getInstancesDetails());
		dashboardCommandObj.setDashboardBean(dashboardBeanObj);
		String helpPage = dashboardCommandObj.getHelpRecord("Dashboard");
		
        // getSession(false) creates no session, so HelpPage is stored only when the user already
        // has one.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.setAttribute("HelpPage", helpPage);
        }

		return(dashboardCommandObj);
	}

	@Override
	public ModelAndView onSubmit (HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {

		// A missing repId or analysisId stays 0 and is stored as "0"; a non-numeric value makes
		// parseInt throw NumberFormatException.
		int repId = 0;
		if(request.getParameter("repId") != null){
			repId = Integer.parseInt(request.getParameter("repId"));
		}
		
		int analysisId = 0;
		if(request.getParameter("analysisId") != null){
			analysisId = Integer.parseInt(request.getParameter("analysisId"));
		}
		if (log.isDebugEnabled()) {
			log.debug("repId: "+repId);
			log.debug("analysisId: "+analysisId);
		}
		
		// Storing repository first and analysis second matches how the graph controllers read
		// idList[0] and idList[1].
		String[] idList = new String[]{repId+"",analysisId+""};
		request.getSession(true).setAttribute("idList", idList);
		
		// Both lists are removed on every submit, so they do not carry over from the previous
		// repository or analysis selection.
		if((request.getSession(true) != null) && (request.getSession(true).getAttribute("objectList") != null)){
			request.getSession(true).removeAttribute("objectList");
		}
		
		if((request.getSession(true) != null) && (request.getSession(true).getAttribute("tableList") != null)){
			request.getSession(true).removeAttribute("tableList");
		}
		
		// Any value of fromDashboardDetail, even an empty one, redirects to dashboard.htm instead
		// of the success view; the ids are already in the session by then.
		if(request.getParameter("fromDashboardDetail") != null){
			String fromDashboardDetail = request.getParameter("fromDashboardDetail");
			if (log.isDebugEnabled()) 
				log.debug("fromDashboardDetail: "+fromDashboardDetail);
			return new ModelAndView("redirect:/dashboard.htm");
		}
		
		return new ModelAndView(getSuccessView());		
	}
}
