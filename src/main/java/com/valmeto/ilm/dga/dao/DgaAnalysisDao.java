/*
 * Declares lookup of a DgaAnalysis by repository id with either a status or a completion date,
 * plus create, update and delete by id.
 */
package com.valmeto.ilm.dga.dao;

import com.valmeto.ilm.dga.domain.DgaAnalysis;

import java.util.Date;

public interface DgaAnalysisDao {
	
	public DgaAnalysis findByRepIdAndStatusCode(Long repId, String analysisStatus);

	public DgaAnalysis findByRepIdAndAnalysisDate(Long dbId, Date completedDate);

	public void create(DgaAnalysis dgaAnalysis);

	public void update(DgaAnalysis dgaAnalysis);
	public void delete(Long analysisId);
}
