/*
 * Persists a document attached to a contract: name, type, binary content, url, timestamps and
 * audit ids. A second constructor builds a document from a repository projection that leaves the
 * content out. Jackson sees id, name, type, content and the audit ids; contract, url and
 * timestamps are ignored.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.repository.DocumentRepository;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "documents")
public class DocumentsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	/**
	 * Eager by JPA default for many-to-one, so loading a document also loads its contract row.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "contract_id")
	private ContractsEntity contract;

	/**
	 * Where Bean Validation runs, names shorter than three characters are rejected; null passes.
	 */
	@Length(min=3)
	@Column(name = "name")
	private String name;

	@Column(name = "type")
	private String type;

	/**
	 * MEDIUMBLOB is a MySQL column type holding up to about 16 MB; Jackson writes this byte array
	 * as a Base64 string.
	 */
	@Column(name = "content", columnDefinition="MEDIUMBLOB")
	private byte[] content;

	@JsonIgnore
	@Column(name = "url")
	private String url;

	/**
	 * Hibernate sets updatedTime on update and createdTime on insert, replacing values given
	 * through the setters.
	 */
	@JsonIgnore
	@Column(name = "updated_time", columnDefinition="DATETIME")
	@UpdateTimestamp
	protected Date updatedTime;

	@JsonIgnore
	@Column(name = "created_time", columnDefinition="DATETIME")
	@CreationTimestamp
	protected Date createdTime;
	
	@Column(name = "createdby")
	private long createdBy;
	
	@Column(name = "updatedby")
	private long updatedBy;
	
	public DocumentsEntity(long id) {
		super();
		this.id = id;
	}

	/**
	 * Copies every projected field and sets contract to a new ContractsEntity holding only the
	 * contract id; content stays null and the audit ids stay 0.
	 */
	public DocumentsEntity(DocumentRepository.DocumentWithoutContent doc) {
		super();
		this.id=doc.getId();
		this.name=doc.getName();
		this.contract=new ContractsEntity(doc.getContractId());
		this.type=doc.getType();
		this.createdTime=doc.getCreatedTime();
		this.updatedTime=doc.getUpdatedTime();
		this.url=doc.getUrl();
	}

	public long getId() {
		return id;
	}

	public ContractsEntity getContract() {
		return contract;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public byte[] getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public DocumentsEntity setId(long id) {
		this.id = id;
		return this;
	}

	public DocumentsEntity setContract(ContractsEntity contract) {
		this.contract = contract;
		return this;
	}

	public DocumentsEntity setName(String name) {
		this.name = name;
		return this;
	}

	public DocumentsEntity setType(String type) {
		this.type = type;
		return this;
	}

	public DocumentsEntity setContent(byte[] content) {
		this.content = content;
		return this;
	}

	public DocumentsEntity setUrl(String url) {
		this.url = url;
		return this;
	}

	public DocumentsEntity setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public DocumentsEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	/**
	 * No-argument constructor required by JPA.
	 */
	public DocumentsEntity() {
		super();
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public DocumentsEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public DocumentsEntity setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	
}
