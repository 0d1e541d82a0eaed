package com.gardavio.android.encyclopedia;

import com.gardavio.android.encyclopedia.login.UserEntity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Shared constants and the cached user.
 */
public class Common {
    /**
     * Intent extra key of the practice mode, one of the TYPE_ values.
     */
    public static final String TYPE = "TYPE";
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_EXERCISE = 2;
    public static final int TYPE_EXAM = 3;
    public static final int TYPE_WRONG = 4;
    public static final int TYPE_LOGGER = 5;

    /**
     * Path segments of the answer endpoints; library + "Id" is also the body key.
     */
    public static final String library = "library";
    public static final String errorBook = "errorBook";

    private static final String USER = "USER";

    /**
     * The cached user, or an empty one when nothing is cached.
     */
    public static UserEntity load() {
        String json = MMKV.defaultMMKV().getString(USER, null);
        UserEntity user = json == null ? null : new Gson().fromJson(json, UserEntity.class);
        return user == null ? new UserEntity() : user;
    }

    public static void save(UserEntity user) {
        MMKV.defaultMMKV().putString(USER, new Gson().toJson(user));
    }

    public static void unregisterPush() {
        // No push service is registered anywhere, so there is nothing to undo.
    }
}
