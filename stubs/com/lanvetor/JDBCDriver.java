/*
 * Stand-in for the Lanvetor JDBC driver: every jdbc:lanvetor: URL is handed on, as the
 * same URL under jdbc:mckoi:, to the Mckoi SQL Database driver (com.mckoi:mckoisqldb).
 */
package com.lanvetor;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JDBCDriver implements Driver {

	private static final String PRAEFIX = "jdbc:lanvetor:";

	private final Driver ivMckoi = new com.mckoi.JDBCDriver();

	static {
		try {
			DriverManager.registerDriver(new JDBCDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private String mckoiURL(String pURL) {
		return "jdbc:mckoi:" + pURL.substring(PRAEFIX.length());
	}

	public boolean acceptsURL(String pURL) {
		return pURL != null && pURL.startsWith(PRAEFIX);
	}

	public Connection connect(String pURL, Properties pInfo) throws SQLException {
		if (!acceptsURL(pURL)) {
			return null;
		}
		return ivMckoi.connect(mckoiURL(pURL), pInfo);
	}

	public DriverPropertyInfo[] getPropertyInfo(String pURL, Properties pInfo) throws SQLException {
		return ivMckoi.getPropertyInfo(mckoiURL(pURL), pInfo);
	}

	public int getMajorVersion() {
		return ivMckoi.getMajorVersion();
	}

	public int getMinorVersion() {
		return ivMckoi.getMinorVersion();
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
