package com.valmeto.ilm.dga.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * 
 * Controller that stores the table flag and module name in the session
 * for the dashboard details page.
 * 
 */

public class DashboardTableController extends SimpleFormController {
	public ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		// the flag decides whether table level details are shown
		String tableFlag=request.getParameter("tableFlag");
		// The moduleId parameter is stored as the module name that DashboardDetailsController
		// passes to getTableDetails.
		String moduleName=request.getParameter("moduleId");
		
		String[] tableList={tableFlag,moduleName};
		// "false" redirects to the details page. Any other value, including null, keeps the list
		// and shows the success view.
		if (tableFlag!=null&&tableFlag.equalsIgnoreCase("false")) {
			request.getSession(true).setAttribute("tableList", tableList);
			return new ModelAndView("redirect:/dashboardDetails.htm?tableFlag=false");
		}else{
			request.getSession(true).setAttribute("tableList", tableList);
			return new ModelAndView(getSuccessView());
		}
		
	}
}
