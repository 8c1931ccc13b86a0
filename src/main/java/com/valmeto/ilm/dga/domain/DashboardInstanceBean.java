/*
 * Carries one instance row for the dashboard, with ids, descriptive text, three numeric measures
 * and a last-analyzed value. Each accessor stores or returns its field as is, with no checks or
 * conversion, so the bean is only as consistent as the code that fills it.
 */
package com.valmeto.ilm.dga.domain;

import com.applimation.domain.impl.DomainImpl;

public class DashboardInstanceBean extends DomainImpl {
    
	private static final long serialVersionUID = 7642344151429522177L;
    /**
     * Primitive ints default to 0. An instance whose ids were never set looks like one with id 0.
     */
    private int instanceRepId,instanceAnalysisId, instanceId; 
    /**
     * These strings stay null until set. Callers that format or compare them must handle null.
     */
    private String instanceName, instanceDesc, instancePlatform, instanceProductFamily;
    /**
     * Doubles default to 0.0, so an unset size, cursor or trend value reads the same as a measured
     * zero.
     */
    private double instanceSize, instanceCursor, instanceTrend;
    /**
     * Kept as a String rather than a date type, so no parsing or format check happens here.
     * Readers get exactly the text the filler wrote, and ordering on it is by characters, not by
     * time.
     */
    private String instanceLastAnalyzedDate;

    public double getInstanceCursor() {
        return instanceCursor;
    }

    public void setInstanceCursor(double instanceCursor) {
        this.instanceCursor = instanceCursor;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public String getInstanceProductFamily() {
        return instanceProductFamily;
    }

    public void setInstanceProductFamily(String instanceProductFamily) {
        this.instanceProductFamily = instanceProductFamily;
    }

    public double getInstanceSize() {
        return instanceSize;
    }

    public void setInstanceSize(double instanceSize) {
        this.instanceSize = instanceSize;
    }

    public double getInstanceTrend() {
        return instanceTrend;
    }

    public void setInstanceTrend(double instanceTrend) {
        this.instanceTrend = instanceTrend;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceDesc() {
        return instanceDesc;
    }

    public void setInstanceDesc(String instanceDesc) {
        this.instanceDesc = instanceDesc;
    }

    public String getInstancePlatform() {
        return instancePlatform;
    }

    public void setInstancePlatform(String instancePlatform) {
        this.instancePlatform = instancePlatform;
    }

    public int getInstanceAnalysisId() {
        return instanceAnalysisId;
    }

    public void setInstanceAnalysisId(int instanceAnalysisId) {
        this.instanceAnalysisId = instanceAnalysisId;
    }

    public int getInstanceRepId() {
        return instanceRepId;
    }

    public void setInstanceRepId(int instanceRepId) {
        this.instanceRepId = instanceRepId;
    }

    public String getInstanceLastAnalyzedDate() {
        return instanceLastAnalyzedDate;
    }

    public void setInstanceLastAnalyzedDate(String instanceLastAnalyzedDate) {
        this.instanceLastAnalyzedDate = instanceLastAnalyzedDate;
    }
 
}
