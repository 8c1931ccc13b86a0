/*
 * Holds the data for one dashboard view: lists of instance, module, tablespace, object and table
 * rows, plus a rep id. Each getter returns the very list reference its setter stored, with no copy
 * and no null check, so the caller and the bean share and can change the same list. A list that
 * was never set reads back as null.
 */
package com.valmeto.ilm.dga.domain;

import com.applimation.domain.impl.DomainImpl;

import java.util.List;

public class DashboardBean  extends DomainImpl {
  
	private static final long serialVersionUID = -7040531668949950540L;
	private List<DashboardInstanceBean> instanceList;
	private List<DashboardModulesBean>	moduleDetailsList;
	/**
	 * A second list of module rows, separate from the full one. Nothing here limits it to five
	 * entries or checks that they come from moduleDetailsList, so whoever fills it keeps that
	 * rule.
	 */
	private List<DashboardModulesBean>	topFiveModulesList;
	private List<DashboardTablespacesBean> tablespacesDetailsList;
	/**
	 * Like topFiveModulesList, this is filled separately from the full tablespace list. Its size
	 * is not checked here.
	 */
	private List<DashboardTablespacesBean> topFivetablespacesDetailsList;
	private List<DashboardObjectBean> objectDetailsList;
	private List<DashboardTableBean> tableDetailsList;
	/**
	 * A primitive, so it reads 0 until setRepId is called. Zero cannot be told apart from an unset
	 * id.
	 */
	private int repId;
	
	public List<DashboardInstanceBean> getInstanceList() {
	    return instanceList;
	
	}
	
	public void setInstanceList(List<DashboardInstanceBean> instanceList) {
	    this.instanceList = instanceList;
	}
	
	public List<DashboardModulesBean> getModuleDetailsList() {
	    return moduleDetailsList;
	}
	
	public void setModuleDetailsList(List<DashboardModulesBean> moduleDetailsList) {
	    this.moduleDetailsList = moduleDetailsList;
	}
	
	public List<DashboardTablespacesBean> getTablespacesDetailsList() {
	    return tablespacesDetailsList;
	}
	
	public void setTablespacesDetailsList(
				    List<DashboardTablespacesBean> tablespacesDetailsList) {
	    this.tablespacesDetailsList = tablespacesDetailsList;
	}
	
	public List<DashboardModulesBean> getTopFiveModulesList() {
	    return topFiveModulesList;
	}
	
	public void setTopFiveModulesList(List<DashboardModulesBean> topFiveModulesList) {
	    this.topFiveModulesList = topFiveModulesList;
	}
	
	public List<DashboardTablespacesBean> getTopFivetablespacesDetailsList() {
	    return topFivetablespacesDetailsList;
	}
	
	public void setTopFivetablespacesDetailsList(
				    List<DashboardTablespacesBean> topFivetablespacesDetailsList) {
	    this.topFivetablespacesDetailsList = topFivetablespacesDetailsList;
	}

	public int getRepId() {
	    return repId;
	}

	public void setRepId(int repId) {
	    this.repId = repId;
	}

	public List<DashboardObjectBean> getObjectDetailsList() {
	    return objectDetailsList;
	}

	public void setObjectDetailsList(List<DashboardObjectBean> objectDetailsList) {
	    this.objectDetailsList = objectDetailsList;
	}

	public List<DashboardTableBean> getTableDetailsList() {
	    return tableDetailsList;
	}

	public void setTableDetailsList(List<DashboardTableBean> tableDetailsList) {
	    this.tableDetailsList = tableDetailsList;
	}
}
