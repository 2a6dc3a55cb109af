/*
 * Binds EcommService to TeamRequestInternal as input and the single-team TeamAPIResponse as
 * output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.model.exchange.response.TeamAPIResponse;
import com.renvazo.core.EcommService;

public interface FindTeamService extends EcommService<TeamRequestInternal, TeamAPIResponse>{

}
