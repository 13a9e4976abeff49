/*
 * Reads the account relation on each call through Framework's account injection.
 */
package org.calderel.teleri.ui.utils;

import org.calderel.teleri.core.Framework;

/**
 * 当前用户与当前车的关系："1" 车主，"2" 授权用户，其余（"3" 或无车）为普通用户
 */
public class UserRelationManager {

    public static String getRelation() {
        String relation = Framework.getAccountInject().getRelation();
        // A null relation becomes "", which counts as a normal user.
        return relation == null ? "" : relation;
    }

    public static boolean isUserOwner() {
        return "1".equals(getRelation());
    }

    public static boolean isUserGrant() {
        return "2".equals(getRelation());
    }

    public static boolean isUserNormal() {
        // True for every value other than "1" and "2", including when there is no car.
        return !isUserOwner() && !isUserGrant();
    }
}
