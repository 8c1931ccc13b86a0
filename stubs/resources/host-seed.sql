-- Stand-in for the host platform, which cannot be had: the rows it would hold for this module.
MERGE INTO AM_PLATFORMS KEY (PLATFORM_ID) VALUES (1, 'Oracle'), (2, 'Microsoft SQL Server'), (3, 'DB2');
MERGE INTO AM_MENUS KEY (WINDOW_NAME) VALUES ('Dashboard', 'help/dashboard.html');
