/*
 * Returns the user held by App through its static getUserEntity.
 */
package com.tortenex.gamecenter.util;

import android.content.Context;

import com.tortenex.gamecenter.app.App;
import com.tortenex.userinfolibrary.entity.UserEntity;

public class UserUtils {

    public static UserEntity getUser(Context context) {
        return App.getUserEntity();
    }

}
