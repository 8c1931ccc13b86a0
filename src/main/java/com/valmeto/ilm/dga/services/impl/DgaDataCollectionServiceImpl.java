package com.valmeto.ilm.dga.services.impl;

import com.applimation.dao.JobDAO;
import com.applimation.dao.ProgramDefinitionDAO;
import com.applimation.domain.impl.DbDataRepositoryBean;
import com.applimation.domain.impl.ProgramDefinitionBean;
import com.applimation.domain.impl.ProgramDefinitionParamsBean;
import com.applimation.factory.AMBeanFactory;
import com.applimation.services.Service;
import com.valmeto.ilm.dga.dao.DgaDataCollectionDAO;

import java.util.List;
import java.util.Map;

/**
 * Starts data collection for one source repository, but refuses to run while another similar
 * running program refers to the same repository.
 */
public class DgaDataCollectionServiceImpl implements Service {

	private static final String SRC_REP_PARAM_NAME = "SRC_REP_ID" ;
	/**
	 * Must be set through setAMHome before execute runs, because the DAO is looked up with this
	 * bean's platform id.
	 */
	private DbDataRepositoryBean homeBean;

	/**
	 * Throws if SRC_REP_ID is missing or not an integer, before any other checks.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void execute(Integer jobId, Integer jobStepId, Map<String, Object> params) throws Exception {
		
		// the source repository id passed at startup is checked against all other concurrently
		// running data-collection programs; if another one uses the same repository an exception is thrown
		
		int sourceRepId = Integer.parseInt(params.get(SRC_REP_PARAM_NAME).toString()) ;
		JobDAO jobDAO = (JobDAO) AMBeanFactory.get("jobDao");
		ProgramDefinitionDAO progDAO = (ProgramDefinitionDAO) AMBeanFactory.get("programDefinitionDAO");
		
		int defnId = jobDAO.getJob(jobId).getDefinitionId() ;
		List<ProgramDefinitionBean> similarPrograms = progDAO.getSimilarRunningPrograms(defnId);
		for ( ProgramDefinitionBean progBean : similarPrograms ) {
			List<ProgramDefinitionParamsBean> definitionParams = progBean.getLstProgramDefnParams();
			for ( ProgramDefinitionParamsBean param : definitionParams ) {
				// Only the SRC_REP_ID of each similar program is compared, trimmed. Because of
				// parseInt, a passed "012" is compared as "12".
				String existingJobRepId = param.getPgmDefnParamValue().trim() ;
				if ( SRC_REP_PARAM_NAME.equals(param.getPgmDefnParamName()) && String.valueOf(sourceRepId).equals(existingJobRepId)) {
					throw new Exception("There is another DGA Data Collection job trying to collect data from the selected Repository.");
				}
			}
		}

		DgaDataCollectionDAO dgaDAO = (DgaDataCollectionDAO) AMBeanFactory.get(DgaDataCollectionDAO.BEAN_NAME, homeBean.getPlatformId());
		dgaDAO.retrieveSourceInfo(jobId, jobStepId, sourceRepId);
        
	}
	@Override
	public void setAMHome(DbDataRepositoryBean homeBean) {
		this.homeBean = homeBean;
	}

}
