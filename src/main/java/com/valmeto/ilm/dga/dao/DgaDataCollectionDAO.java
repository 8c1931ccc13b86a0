/*
 * Declares the data-collection contract: one entry point, retrieveSourceInfo, plus '#'-separated
 * string keys for selecting, inserting, updating and deleting tablespaces, datafiles, objects,
 * applications, tables, indexes, trend data and analysis rows. Most keys begin with DGA#, but the
 * group-by where-clause key begins with ARCHIVE#DGA#, and segment counts range from three to four.
 * Tables and indexes each have plain, DBLINK and STAGING insert variants, both for their own rows
 * and for rows inserted into objects. Extending InformiaArchiveConstants makes those constants
 * visible to implementers too.
 */
package com.valmeto.ilm.dga.dao;

import com.applimation.archive.constants.InformiaArchiveConstants;

public interface DgaDataCollectionDAO  extends InformiaArchiveConstants{
	/**
	 * Name string exposed for looking this DAO up; keep it equal to the registered name.
	 */
	public static final String BEAN_NAME = "dgaDataCollectionDAO";
	
	public static final String GETTABLESPACES_SELECT_STMT = "DGA#TABLESPACES#SELECT";
	public static final String GETTABLESPACES_INSERT_STMT = "DGA#TABLESPACES#INSERT";
	public static final String GETDATAFILES_SELECT_STMT = "DGA#DATAFILES#SELECT";
	public static final String GETDATAFILES_INSERT_STMT = "DGA#DATAFILES#INSERT";
	public static final String GETOBJECTS_SELECT_STMT = "DGA#OBJECTS#SELECT";
	public static final String GETOBJECTS_INSERT_STMT = "DGA#OBJECTS#INSERT";
	/**
	 * Objects have only plain and DBLINK insert keys, without the STAGING variant that tables and
	 * indexes have.
	 */
	public static final String GETOBJECTS_LINK_INSERT_STMT = "DGA#OBJECTS#DBLINK_INSERT";
	public static final String GETAPPLICATIONS_SELECT_STMT = "DGA#APPLICATIONS#SELECT";
	public static final String GETTABLE_DATA_STMT = "DGA#TABLEDATA#SELECT";
	/**
	 * OA variants sit beside the plain table-data and tablespace-data keys and differ only by the
	 * extra OA segment.
	 */
	public static final String GET_OA_TABLE_DATA_STMT="DGA#OA#TABLEDATA#SELECT";
	public static final String GETTABLESPACES_DATA_STMT = "DGA#TABLESPACESDATA#SELECT";
	public static final String GET_OA_TABLESPACES_DATA_STMT = "DGA#OA#TABLESPACESDATA#SELECT";
	public static final String GETAPPLICATIONS_INSERT_STMT = "DGA#APPLICATIONS#INSERT";
	public static final String GETTABLES_SELECT_STMT = "DGA#TABLES#SELECT";
	public static final String GETTABLES_INSERT_STMT = "DGA#TABLES#INSERT";
	/**
	 * Three insert flavours for tables; the index keys below repeat the same plain, DBLINK and
	 * STAGING pattern.
	 */
	public static final String GETTABLES_LINK_INSERT_STMT = "DGA#TABLES#DBLINK_INSERT";
	public static final String GETTABLES_STAGING_INSERT_STMT = "DGA#TABLES#STAGING_INSERT";
	public static final String GETTABLES_INSERTINTOOBJECTS_STMT = "DGA#TABLESINTOOBJECTS#INSERT";
	public static final String GETTABLES_LINK_INSERTINTOOBJECTS_STMT = "DGA#TABLESINTOOBJECTS#DBLINK_INSERT";
	public static final String GETTABLES_STAGING_INSERTINTOOBJECTS_STMT = "DGA#TABLESINTOOBJECTS#STAGING_INSERT";
	public static final String GETINDEXES_SELECT_STMT = "DGA#INDEXES#SELECT";
	public static final String GETINDEXES_INSERT_STMT = "DGA#INDEXES#INSERT";
	public static final String GETINDEXES_LINK_INSERT_STMT = "DGA#INDEXES#DBLINK_INSERT";
	public static final String GETINDEXES_STAGING_INSERT_STMT = "DGA#INDEXES#STAGING_INSERT";
	public static final String GETINDEXES_INSERTINTOOBJECTS_STMT = "DGA#INDEXESINTOOBJECTS#INSERT";
	public static final String GETINDEXES_LINK_INSERTINTOOBJECTS_STMT = "DGA#INDEXESINTOOBJECTS#DBLINK_INSERT";
	public static final String GETINDEXES_STAGING_INSERTINTOOBJECTS_STMT = "DGA#INDEXESINTOOBJECTS#STAGING_INSERT";
	/**
	 * Four segments ending in SELECT, whereas ANALYSIS_NEWID below has three and ends in NEWID.
	 */
	public static final String GET_NEW_OBJECT_ID_STMT = "DGA#OBJECT_ID#NEWID#SELECT";
	public static final String GETMETATABLEID_STMT = "DGA#METATABLEID#SELECT";
	public static final String GETGROUPBYCOLUMN_STMT = "DGA#GROUPBYCOLUMN#SELECT";
	/**
	 * Group-by column has a DBLINK select counterpart; the where-clause key next to it has none.
	 */
	public static final String GETGROUPBYCOLUMN_LINK_STMT = "DGA#GROUPBYCOLUMN#DBLINK_SELECT";
	public static final String GETGROUPBYWHERECLAUSE_STMT = "ARCHIVE#DGA#GROUPBYWHERECLAUSE#SELECT";
	public static final String TREND_INSERT_STMT = "DGA#TRENDDATA#INSERT";
	public static final String UPDATE_TABLESPACE_STMT = "DGA#TABLESPACE#UPDATE";
	public static final String UPDATE_OBJECTS_STMT = "DGA#OBJECTS#UPDATE";
	
	/**
	 * One delete key per collected table kind, seven in all, from tablespaces through table trend.
	 */
	public static final String DELETE_TABLESPACE_STMT = "DGA#TABLESPACE#DELETE";
	public static final String DELETE_DATAFILES_STMT = "DGA#DATAFILES#DELETE";
	public static final String DELETE_OBJECTS_STMT = "DGA#OBJECTS#DELETE";
	public static final String DELETE_APPLICATIONS_STMT = "DGA#APPLICATIONS#DELETE";
	public static final String DELETE_TABLES_STMT = "DGA#TABLES#DELETE";
	public static final String DELETE_INDEXES_STMT = "DGA#INDEXES#DELETE";
	public static final String DELETE_TABLETREND_STMT = "DGA#TABLETREND#DELETE";
	
	/**
	 * Analysis keys cover insert, new-id, two selects and update; there is no analysis delete key
	 * here.
	 */
	public static final String ANALYSIS_INSERT = "DGA#ANALYSIS#INSERT";
	public static final String ANALYSIS_NEWID = "DGA#ANALYSIS#NEWID";
	public static final String REPO_ANALYSIS_QUERY = "DGA#ANALYSIS#REPO_ANALYSIS#SELECT";
	public static final String ANALYSIS_DATA_SELECT = "DGA#ANALYSIS#DATA#SELECT";
	public static final String ANALYSIS_UPDATE = "DGA#ANALYSIS#UPDATE";
	
	/**
	 * Heterogeneous objects get a separate select key, with no matching insert key in this
	 * interface.
	 */
	public static final String GETOBJECTS_HETRO_SELECT_STMT="DGA#OBJECTS#HETRO#SELECT";
	
	
	/**
	 * Single declared operation, taking a connection pool id, a database id and an analysis id;
	 * the final modifiers do not bind implementations, and failures surface as a checked
	 * Exception.
	 */
	public void retrieveSourceInfo(final int connPoolId,final int dbId,final int analysisIdIns) throws Exception;
	
}
