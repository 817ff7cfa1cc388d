// Stand-in for NetEase NIM's team.model.Team (the served basesdk 3.2.0 is too old for the app).
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getName();

    String getIcon();
}
