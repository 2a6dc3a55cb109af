/*
 * Response body holding a page of teams and its paging details. The constructor copies the
 * non-null teams into a new list and keeps the PageableInfo reference. The setters store values as
 * given.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Team;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class TeamsAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    /**
     * NON_EMPTY omits the list from the JSON when it is null or empty, which covers the empty list
     * the constructor can build.
     */
    @ApiModelProperty(value = "${TeamsAPIResponse.teams.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private List<Team> teams;

    @ApiModelProperty(value = "${TeamsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private PageableInfo pageableInfo;

    public TeamsAPIResponse(List<Team> teamResponse, PageableInfo pageable) {
        this.pageableInfo = pageable;
        // Only a null input skips the copy. An empty input, or one holding only nulls, produces an
        // empty list: [null] gives [], not null.
        if (null != teamResponse) {
            this.teams = new ArrayList<>();
            for (Team team : teamResponse) {
                if (null != team) {
                    this.teams.add(team);
                }
            }
        }
    }

    public List<Team> getTeams() {
        return teams;
    }

    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }
    
    public TeamsAPIResponse() {
    }
}
