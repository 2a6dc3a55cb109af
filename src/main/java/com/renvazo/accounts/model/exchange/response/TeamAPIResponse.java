/*
 * Response body pairing one team with the response code and message inherited from ResponseModel.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Team;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class TeamAPIResponse extends ResponseModel {

    private static final long serialVersionUID = 1L;

    /**
     * Kept out of the Swagger model, and out of the JSON whenever it is null.
     */
    @ApiModelProperty(value = "${TeamAPIResponse.team.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private Team team;

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
    
    /**
     * Code and message are always set. The team is stored only when it is non-null; otherwise it
     * stays null.
     */
    public TeamAPIResponse( String codeSuccess, String msgSuccess, Team teamResponse ) {
    	responseCode = codeSuccess;
        responseMessage = msgSuccess;
        
    	if (null != teamResponse ) {
    		
    		this.team = teamResponse;
    	}
    }
    
    public TeamAPIResponse() {
    }
}
