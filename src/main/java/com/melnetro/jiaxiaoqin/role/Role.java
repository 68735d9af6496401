/*
 * Maps a User's type to a Role: the teacher and parent types map directly, and any other type
 * falls back to students.
 */
package com.melnetro.jiaxiaoqin.role;

import com.melnetro.netcore.model.request.User;

public enum Role {
    students,   // 学员
    parent,     // 家长
    teacher;    // 老师


    /**
     * 根据“用户类型”判断其为“哪个角色”
     */
    public static Role checkRole(User user) {
        switch (user.getType()) {
            case User.TYPE_TEACHER:
                return teacher;
            case User.TYPE_PARENT:
                return parent;
        }
        return students;
    }
}
