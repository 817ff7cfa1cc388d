// Stand-in for NetEase NIM uikit's UserInfoHelper (the uikit was never published): the title shown for a session.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {

    /** P2P: "我的电脑" for one's own account, else the user's name, else the account; Team: the team's name, else the id. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            if (id != null && id.equals(NIMClient.getAccount())) return "我的电脑";
            UserInfoProvider provider = NimUIKit.getUserInfoProvider();
            UserInfo user = provider == null ? null : provider.getUserInfo(id);
            return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : id;
        }
        Team team = NimUIKit.getTeamProvider().getTeamById(id);
        return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : id;
    }
}
