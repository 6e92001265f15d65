/*
 * The user plugin used when the plugin setting names none: every call keeps IUser's default.
 */
package com.mitanix.sdk.impl;

import android.app.Activity;

import com.mitanix.sdk.IUser;

public class SimpleDefaultUser extends IUser {
    public SimpleDefaultUser(Activity activity) {
        super(activity);
    }
}
