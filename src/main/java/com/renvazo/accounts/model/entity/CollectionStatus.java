/*
 * States for a collection; ACTIVE matches the status column's default.
 */
package com.renvazo.accounts.model.entity;

public enum CollectionStatus {
	ACTIVE, INACTIVE, DELETED
}
