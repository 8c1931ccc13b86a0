/* Stand-in for a SQL Server source server: its sp_spaceused procedure, as an H2 function alias. */
package standin.sqlserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.tools.SimpleResultSet;

/**
 * sp_spaceused 'table': the table's name, rows, and its data and index sizes as "N KB" text. The
 * data size is H2's DISK_SPACE_USED of the table; H2 gives no size for an index, so index_size is
 * "0 KB".
 */
public class SpSpaceUsed {
	public static ResultSet spaceUsed(Connection connection, String tableName) throws SQLException {
		SimpleResultSet result = new SimpleResultSet();
		for (String column : new String[] { "name", "rows", "reserved", "data", "index_size", "unused" }) {
			result.addColumn(column, java.sql.Types.VARCHAR, 128, 0);
		}
		PreparedStatement statement = connection.prepareStatement("SELECT TABLE_SCHEMA, ROW_COUNT_ESTIMATE FROM"
				+ " INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ? AND TABLE_TYPE = 'BASE TABLE'");
		statement.setString(1, tableName);
		ResultSet table = statement.executeQuery();
		if (table.next()) {
			PreparedStatement size = connection.prepareStatement("SELECT DISK_SPACE_USED(?)");
			size.setString(1, "\"" + table.getString(1) + "\".\"" + tableName + "\"");
			ResultSet bytes = size.executeQuery();
			bytes.next();
			String data = (bytes.getLong(1) + 1023) / 1024 + " KB";
			result.addRow(tableName, table.getString(2), data, data, "0 KB", "0 KB");
			size.close();
		}
		statement.close();
		return result;
	}
}
