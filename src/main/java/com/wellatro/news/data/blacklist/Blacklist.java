package com.wellatro.news.data.blacklist;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;

/**
 * The current user's blacklist as the account API returns it ("users", with the answer's code,
 * status and reason, so that a refused block or unblock reaches the caller as an error). Users
 * blocked on this device and not yet reloaded from the server are kept as "dirty" until the next
 * load.
 */
public class Blacklist implements Serializable, ApiResponse {
    public static final long serialVersionUID = 1L;

    public int code;
    public String status;
    public String reason;

    @SerializedName("users")
    public List<BlacklistUser> users = new ArrayList<>();
    public transient List<String> dirtyUsers = new ArrayList<>();

    public List<BlacklistUser> getUsers() {
        return users == null ? new ArrayList<BlacklistUser>() : users;
    }

    public boolean isEmpty() {
        return getUsers().isEmpty();
    }

    public boolean hasDirtyUsers() {
        return dirtyUsers != null && !dirtyUsers.isEmpty();
    }

    /** Blocked here; shown as blocked before the list is reloaded. */
    public void addDirtyUser(String utk) {
        if (dirtyUsers == null) {
            dirtyUsers = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(utk) && !dirtyUsers.contains(utk)) {
            dirtyUsers.add(utk);
        }
    }

    public boolean containUser(String utk) {
        if (TextUtils.isEmpty(utk)) {
            return false;
        }
        if (dirtyUsers != null && dirtyUsers.contains(utk)) {
            return true;
        }
        for (BlacklistUser u : getUsers()) {
            if (u != null && utk.equals(u.utk)) {
                return true;
            }
        }
        return false;
    }

    public void removeUser(String utk) {
        if (dirtyUsers != null) {
            dirtyUsers.remove(utk);
        }
        if (users != null) {
            for (int i = users.size() - 1; i >= 0; i--) {
                BlacklistUser u = users.get(i);
                if (u != null && TextUtils.equals(utk, u.utk)) {
                    users.remove(i);
                }
            }
        }
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public boolean isOk() {
        return code == 0;
    }

    @Override
    public void postProcess() {
    }
}
