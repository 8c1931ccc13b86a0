-- Stand-in for the host platform, which cannot be had: the rows it would hold for this module.
MERGE INTO AM_PLATFORMS KEY (PLATFORM_ID) VALUES (1, 'Oracle'), (2, 'Microsoft SQL Server'), (3, 'DB2');
MERGE INTO AM_MENUS KEY (WINDOW_NAME) VALUES ('Dashboard', 'help/dashboard.html');
MERGE INTO AM_PRODUCT_FAMILIES KEY (PRODUCT_FAMILY_ID) VALUES (1, 'E-Business Suite');
MERGE INTO AM_PRODUCT_FAMILY_VERSIONS KEY (PRODUCT_FAMILY_VERSION_ID) VALUES (1, 1, '12.2');
-- Repository 1: the sample source on platform 1; its connections come from settings, with these defaults.
-- The staging schema lives in a database of its own, so that its tables are not collected.
MERGE INTO AM_REPOSITORIES KEY (REP_ID) VALUES (1, 'ERP', 'Sample ERP source', 1, 1);
MERGE INTO AM_REPOSITORY_ATTRIBUTES KEY (REP_ID, ATTRIBUTE_NAME) VALUES
  (1, 'ADMIN_URL', '${informia.source.url:jdbc:h2:./target/source/erp;MODE=Oracle;INIT=RUNSCRIPT FROM ''classpath:sample-source.sql''}'),
  (1, 'ADMIN_USER', '${informia.source.user:sa}'), (1, 'ADMIN_PASSWORD', '${informia.source.password:}'),
  (1, 'APPS_URL', '${informia.source.url:jdbc:h2:./target/source/erp;MODE=Oracle;INIT=RUNSCRIPT FROM ''classpath:sample-source.sql''}'),
  (1, 'APPS_USER', '${informia.source.user:sa}'), (1, 'APPS_PASSWORD', '${informia.source.password:}'),
  (1, 'STAGING_URL', '${informia.staging.url:jdbc:h2:mem:dga_staging;MODE=Oracle;DB_CLOSE_DELAY=-1}'),
  (1, 'STAGING_USER', 'sa'), (1, 'STAGING_PASSWORD', ''), (1, 'STAGING_USERNAME', 'STAGING'),
  (1, 'STAGING_TABLESPACE', 'STAGING'), (1, 'APPS_USERNAME', 'APPS'), (1, 'APPS_DATABASE_OWNER', 'APPS'),
  (1, 'DBLINK_TO_HOME', '');
-- The product metadata of version 1: its applications, their tables and each table's trend column.
MERGE INTO META_APPLICATIONS KEY (META_APPLICATION_ID) VALUES (1, 'Receivables', 1), (2, 'General Ledger', 1);
MERGE INTO META_TABLES KEY (META_TABLE_ID) VALUES (1, 1, 'AR_INVOICES', 'TO_CHAR(CREATION_DATE, ''YYYY-MM'')', NULL),
  (2, 1, 'AR_RECEIPTS', 'TO_CHAR(CREATION_DATE, ''YYYY-MM'')', NULL),
  (3, 2, 'GL_JOURNALS', 'TO_CHAR(CREATION_DATE, ''YYYY-MM'')', NULL);
-- The data collection program and its definition for repository 1.
MERGE INTO AM_PROGRAMS KEY (PROGRAM_ID) VALUES (1, 'DGA Data Collection');
MERGE INTO AM_PROGRAM_DEFINITIONS KEY (DEFINITION_ID) VALUES (1, 1, 'Collect ERP');
MERGE INTO AM_PROGRAM_DEFINITION_PARAMS KEY (DEFINITION_ID, PARAM_NAME) VALUES (1, 'SRC_REP_ID', '1');
-- Repository 2: the sample source on platform 2 (SQL Server), read through its apps connection. Its
-- APPS_USERNAME is the database (the H2 file's name) and APPS_DATABASE_OWNER the schema of its tables.
MERGE INTO AM_PRODUCT_FAMILIES KEY (PRODUCT_FAMILY_ID) VALUES (2, 'Custom ERP');
MERGE INTO AM_PRODUCT_FAMILY_VERSIONS KEY (PRODUCT_FAMILY_VERSION_ID) VALUES (2, 2, '1.0');
MERGE INTO AM_REPOSITORIES KEY (REP_ID) VALUES (2, 'ERP2', 'Sample ERP source on SQL Server', 2, 2);
MERGE INTO AM_REPOSITORY_ATTRIBUTES KEY (REP_ID, ATTRIBUTE_NAME) VALUES
  (2, 'APPS_URL', '${informia.sqlserver.url:jdbc:h2:./target/source/erp2;MODE=MSSQLServer;INIT=RUNSCRIPT FROM ''classpath:sample-source-2.sql''}'),
  (2, 'APPS_USER', '${informia.sqlserver.user:sa}'), (2, 'APPS_PASSWORD', '${informia.sqlserver.password:}'),
  (2, 'APPS_USERNAME', '${informia.sqlserver.database:ERP2}'), (2, 'APPS_DATABASE_OWNER', 'DBO');
MERGE INTO META_APPLICATIONS KEY (META_APPLICATION_ID) VALUES (3, 'Receivables', 2), (4, 'General Ledger', 2);
MERGE INTO META_TABLES KEY (META_TABLE_ID) VALUES
  (4, 3, 'AR_INVOICES', 'LEFT(CAST(CREATION_DATE AS VARCHAR(10)), 7)', NULL),
  (5, 3, 'AR_RECEIPTS', 'LEFT(CAST(CREATION_DATE AS VARCHAR(10)), 7)', NULL),
  (6, 4, 'GL_JOURNALS', 'LEFT(CAST(CREATION_DATE AS VARCHAR(10)), 7)', NULL);
MERGE INTO AM_PROGRAM_DEFINITIONS KEY (DEFINITION_ID) VALUES (2, 1, 'Collect ERP2');
MERGE INTO AM_PROGRAM_DEFINITION_PARAMS KEY (DEFINITION_ID, PARAM_NAME) VALUES (2, 'SRC_REP_ID', '2');
