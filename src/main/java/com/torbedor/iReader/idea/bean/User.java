package com.torbedor.iReader.idea.bean;

import java.io.Serializable;

/**
 * The author of a wonderful note: account name, nickname, level, VIP flag, avatar and avatar
 * frame ("user" object of a note).
 */
public class User implements Serializable {
    public String name;
    public String nick;
    public int level;
    public boolean vip;
    public String avatar;
    public String avatarFrame;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public boolean isVip() { return vip; }
    public void setVip(boolean vip) { this.vip = vip; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getAvatarFrame() { return avatarFrame; }
    public void setAvatarFrame(String avatarFrame) { this.avatarFrame = avatarFrame; }
}
