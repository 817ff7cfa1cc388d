// Stand-in for NetEase NIM uikit's NimUIKit (the uikit was never published; no chat screens here). Logs in through the
// local NIMClient, and records each session started (type and id, in order) and marks it as the chat open. init and
// setLocationProvider do nothing: with no chat screens nothing needs the context or the provider.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class NimUIKit {

    private static final List<String> startedSessions = new ArrayList<>();

    /** This stand-in holds no team data (no IM server), so no team is known. */
    private static final TeamProvider teamProvider = new TeamProvider() {
        @Override
        public Team getTeamById(String teamId) {
            return null;
        }
    };

    public static void init(Context context) {
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo, callback);
    }

    /** Opens the chat with account: recorded, and its messages count as read. */
    public static void startP2PSession(Context context, String account) {
        startedSessions.add(SessionTypeEnum.P2P + ":" + account);
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    /** Opens the chat of team teamId: recorded, and its messages count as read. */
    public static void startTeamSession(Context context, String teamId) {
        startedSessions.add(SessionTypeEnum.Team + ":" + teamId);
        NIMClient.getService(MsgService.class).setChattingAccount(teamId, SessionTypeEnum.Team);
    }

    /** The sessions started so far, as "P2P:account" or "Team:teamId". */
    public static List<String> getStartedSessions() {
        return startedSessions;
    }

    public static void setLocationProvider(LocationProvider provider) {
    }

    /** The provider the app gave NIMClient.init. */
    public static UserInfoProvider getUserInfoProvider() {
        return NIMClient.getOptions() == null ? null : NIMClient.getOptions().userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }
}
