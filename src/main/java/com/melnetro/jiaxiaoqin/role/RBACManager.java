/*
 * Decides whether the logged-in user may perform an Action. hasAction reads the user from
 * preferences, maps it to a Role and looks the action up in that role's list. Teachers get every
 * Action constant, parents only ADD_CHILD and GET_RECORDER, students none. Because the teacher
 * list is built from Action.values(), a new constant is granted to teachers automatically but to
 * parents only if it is added to PARENT_ACTIONS.
 */
package com.melnetro.jiaxiaoqin.role;

import com.melnetro.jiaxiaoqin.ui.MyApplication;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 权限控制RBAC（Role Based Access Control，基于角色的访问控制）
 */
public class RBACManager {

    /**
     * Must stay declared above the static block that copies it, since static initializers run in
     * textual order.
     */
    private static Action[] PARENT_ACTIONS = new Action[] {
            Action.ADD_CHILD,
            Action.GET_RECORDER
    };

    private static ArrayList<Action> TEACHER_ACTION_LIST = new ArrayList<>();
    static {
        // 老师拥有全部动作
        Collections.addAll(TEACHER_ACTION_LIST, Action.values());
    }

    private static List<Action> PARENT_ACTION_LIST = new ArrayList<>();
    static {
        Collections.addAll(PARENT_ACTION_LIST, PARENT_ACTIONS);
    }


    public static boolean hasAction(Action action){
        // With no logged-in user every action is denied.
        if (PreferencesUtils.getUser(MyApplication.getInstance()).getLoginInfo().getUser() == null) {
            return false;
        }
        return RoleHasAction(Role.checkRole(PreferencesUtils.getUser(MyApplication.getInstance()).getLoginInfo().getUser()), action);
    }

    /**
     * 一个Role是否拥有指定的Action
     */
    public static boolean RoleHasAction(Role role, Action action) {
        // Students and any unmatched role get false.
        switch (role) {

            case students:
                return studentsHasAction(action);

            case parent:
                return parentHasAction(action);

            case teacher:
                return teacherHasAction(action);

            default:
                return false;
        }
    }


    private static boolean teacherHasAction(Action action) {
        return TEACHER_ACTION_LIST.contains(action);
    }

    private static boolean parentHasAction(Action action) {
        return PARENT_ACTION_LIST.contains(action);
    }

    private static boolean studentsHasAction(Action action) {
        return false;
    }
}
