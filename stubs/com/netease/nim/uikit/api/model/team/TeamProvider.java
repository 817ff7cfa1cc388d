// Stand-in for NetEase NIM uikit's TeamProvider (the uikit was never published): team lookup by id.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface TeamProvider {
    /** The team with this id, or null when it is not known. */
    Team getTeamById(String teamId);
}
