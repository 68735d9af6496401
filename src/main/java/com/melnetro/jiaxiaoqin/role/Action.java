package com.melnetro.jiaxiaoqin.role;

/**
 * 动作定义（Action）
 */
public enum Action {
    SET_HOMEWORK,   // 布置亲子任务
    DELETE_HOMEWORK,// 删除亲子任务
    GET_RECORDER,   // 接收家园联系录
    ADD_CHILD,      // 添加孩子
}
