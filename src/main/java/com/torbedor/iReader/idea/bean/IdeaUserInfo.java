package com.torbedor.iReader.idea.bean;

/**
 * The author of an idea as an idea list row shows it: account name, nickname and avatar.
 */
public interface IdeaUserInfo {

    String getUserId();

    String getUserIcon();

    String getNickName();

    String getUserAvatarUrl();
}
