/*
 * Binds EcommService to TeamRequestInternal as input and the list response TeamsAPIResponse as
 * output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.model.exchange.response.TeamsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllTeamService extends EcommService<TeamRequestInternal, TeamsAPIResponse>{

}
