-- Run by Spring Boot after Hibernate has created the tables (ddl-auto: create).

-- Collection attributes the code reads by name. "rule" holds the possible values, comma-separated
-- (CollectionAttributes.fromEntity splits them on ",").
INSERT INTO collection_attributes (name, description, default_value, nullable, type, rule) VALUES ('accountSize', 'Size of the account', '<500', TRUE, 'STRING', '<500,500-5000,>5000');
INSERT INTO collection_attributes (name, description, default_value, nullable, type, rule) VALUES ('paymentMethod', 'Payment method of a contract; PO is the purchase order', 'credit card', TRUE, 'STRING', 'credit card,PO');
INSERT INTO collection_attributes (name, description, default_value, nullable, type, rule) VALUES ('defaultCostCenterName', 'Name of the cost centre created with an account', 'Default', TRUE, 'STRING', 'Default');
INSERT INTO collection_attributes (name, description, default_value, nullable, type, rule) VALUES ('defaultTeamName', 'Name of the team created with an account', 'Default', TRUE, 'STRING', 'Default');

-- Recomputes budgets.used_budget after each budget transaction (BudgetTransactionTrigger reads the row by column index).
CREATE TRIGGER budgettransaction_used_budget AFTER INSERT ON budgettransaction FOR EACH ROW CALL "com.renvazo.accounts.model.entity.BudgetTransactionTrigger";
