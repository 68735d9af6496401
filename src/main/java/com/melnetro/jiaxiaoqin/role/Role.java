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
            case 1:
                return students;
            case 2:
                return teacher;
            case 3:
                return parent;
        }
        return students;
    }
}
