/*
 * Maps one row of the payments table to a JPA entity that ties a payment reference, an item
 * reference and a payment method to an owning account. Hibernate fills in the id on insert and
 * stamps the created and updated times itself. Callers set the other fields through setters that
 * each return the same instance, so calls can be chained. Every field except id carries
 * @JsonIgnore, so Jackson output of this entity holds only the id.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "payments")
public class PaymentsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * IDENTITY leaves id generation to the database on insert, so a new instance that has not been
     * saved keeps the primitive default of 0 until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * LAZY means the account row is read only when this association is first used, not together
     * with the payment row.
     */
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "account_id")
    private AccountsEntity account;

    @JsonIgnore
    @Column(name = "payment_id")
    private String paymentId;

    @JsonIgnore
    @Column(name = "payment_item_id")
    private String paymentItemId;

    @JsonIgnore
    @Column(name = "payment_method")
    private String paymentMethod;

    /**
     * Hibernate sets this value when the row is inserted.
     */
    @JsonIgnore
    @CreationTimestamp
    @Column(name = "created_time", columnDefinition = "DATETIME")
    private Date createdTime;

    /**
     * Hibernate refreshes this value on each update of the row, so it tracks the last change to
     * the row.
     */
    @JsonIgnore
    @UpdateTimestamp
    @Column(name = "updated_time", columnDefinition = "DATETIME")
    private Date updatedTime;

    /**
     * Builds an instance that holds only an id, with every other field left null.
     */
    public PaymentsEntity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public AccountsEntity getAccount() {
        return account;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentItemId() {
        return paymentItemId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public Date getUpdatedTime() {
        return updatedTime;
    }

    public PaymentsEntity setId(long id) {
        this.id = id;
        return this;
    }

    public PaymentsEntity setAccount(AccountsEntity account) {
        this.account = account;
        return this;
    }

    public PaymentsEntity setPaymentId(String paymentId) {
        this.paymentId = paymentId;
        return this;
    }

    public PaymentsEntity setPaymentItemId(String paymentItemId) {
        this.paymentItemId = paymentItemId;
        return this;
    }

    public PaymentsEntity setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public PaymentsEntity setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public PaymentsEntity setUpdatedTime(Date updatedTime) {
        this.updatedTime = updatedTime;
        return this;
    }

    /**
     * JPA needs this no-argument constructor to create instances when it loads rows.
     */
    public PaymentsEntity() {
    }
}
