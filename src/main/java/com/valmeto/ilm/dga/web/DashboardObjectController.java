package com.valmeto.ilm.dga.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * 
 * Controller that stores the object flag and tablespace name in the session
 * for the dashboard details page.
 * 
 */

public class DashboardObjectController extends SimpleFormController {
	public ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		// the flag decides whether object level details are shown
		String objectFlage=request.getParameter("objectFlage");
		String tablespaceName=request.getParameter("tablespaceName");
		
		// Order matters: DashboardDetailsController reads index 0 as the flag and index 1 as the
		// table name.
		String[] objectList={objectFlage,tablespaceName};
		// "false" redirects back to the details page, which then removes the list. Any other
		// value, including null, shows the success view.
		if (objectFlage!=null&&objectFlage.equalsIgnoreCase("false")) {
			request.getSession(true).setAttribute("objectList", objectList);
			return new ModelAndView("redirect:/dashboardDetails.htm?objectFlag=false");
		}else{
			request.getSession(true).setAttribute("objectList", objectList);
			return new ModelAndView(getSuccessView());
		}
		
	}
}
