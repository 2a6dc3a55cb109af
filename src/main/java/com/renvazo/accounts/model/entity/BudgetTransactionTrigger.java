/*
 * An H2 database trigger that, each time it fires, recomputes a budget's used amount as the sum of
 * its transaction values.
 */
package com.renvazo.accounts.model.entity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.h2.api.Trigger;

public class BudgetTransactionTrigger implements Trigger {

	/**
	 * No setup is needed, because the statement is built on each firing.
	 */
	@Override
	public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before,
			int type) throws SQLException {			
		
	}

	/**
	 * Recomputes the total from scratch instead of adding the new row's value, so repeated or
	 * edited rows still give the full sum. A budget whose stored used_budget is negative is left
	 * unchanged.
	 */
	@Override
	public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
		// Both ?1 placeholders refer to one indexed parameter, so a single bind supplies the id
		// for the subquery and for the outer WHERE.
		try(PreparedStatement stmt = conn.prepareStatement("UPDATE budgets SET used_budget=(SELECT SUM(value) from budgettransaction " + 
								"    where budget_Id = ?1) " + 
								"    WHERE id =?1 and used_budget>=0;")){
					// Binds the new row's third value. If it holds 7, budget 7's used_budget
					// becomes the sum of value over all transactions with budget_Id 7.
					stmt.setObject(1, newRow[2]);
					stmt.executeUpdate();
				}
	}

	@Override
	public void close() throws SQLException {
		
		
	}

	@Override
	public void remove() throws SQLException {
		
		
	}
}
