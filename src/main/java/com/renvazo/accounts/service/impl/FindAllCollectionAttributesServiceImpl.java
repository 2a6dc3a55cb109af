/*
 * Returns every collection attribute in a single response with no paging. process gets the
 * attribute entities from CacheUtil, passing it both the common services and the repository. It
 * then maps each entity to a CollectionAttributes object and reports the list together with its
 * size. An empty result raises no error; the response then carries a count of 0 and an empty list.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.exchange.CollectionAttributes;
import com.renvazo.accounts.model.exchange.request.RequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionAttributesAPIResponse;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.service.FindAllCollectionAttributesService;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllCollectionAttributesServiceImpl implements FindAllCollectionAttributesService {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionAttributesServiceImpl.class);

    @Autowired
    private CollectionAttributesRepository collectionAttributesRepository;

    @Autowired
    private AccountCommonServices accountCommonServices;

    @Override
    public CollectionAttributesAPIResponse process(RequestInternal request) {
        LOGGER.debug("FindAllCollectionAttributesServiceImpl.process - Find All Collection Attribute has started.");
        final List<CollectionAttributes> collectionAttributeList = new ArrayList<CollectionAttributes>();
        // No filter or restriction is applied here, so every entity the iterable yields is mapped.
        final Iterable<CollectionAttributesEntity> collectionAttributesEntity = CacheUtil.getCollectionAttributeFromCacheOrDB(accountCommonServices, collectionAttributesRepository);
        // The response list keeps the iteration order of the returned iterable.
        collectionAttributesEntity.forEach(collectionAttributeEntity -> {
        	final CollectionAttributes collectionAttribute = new CollectionAttributes();
        	collectionAttributeList.add(collectionAttribute.fromEntity(collectionAttributeEntity));     
        });
        LOGGER.debug("FindAllCollectionAttributesServiceImpl.process - Find All Collection Attribute has finished.");
        // The count is the list size, so 5 entities give a count of 5.
        return new CollectionAttributesAPIResponse(collectionAttributeList.size(), collectionAttributeList);
    }

    /**
     * No validators apply; each call returns a new empty list.
     */
    public List<ValidatorComponent> getValidator() {
        return new ArrayList<>();
    }
}
