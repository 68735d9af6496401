/*
 * Collects the server base address, an API key, and the endpoint paths used by the service calls.
 * BASE_URL ends with a slash, and most endpoints are relative paths with no leading slash. URL_OA
 * is instead a full address ending in a usertel query parameter, so a value has to be appended to
 * it. Some paths end with a slash and others do not. The trailing slash on relative paths matters
 * if they are joined to BASE_URL or have an id appended.
 */
package com.melnetro.jiaxiaoqin.config;

/**
 * Several constants point to the same path. URL_CHILD_LIST and URL_CHILD_INFO_GET are equal, as
 * are URL_HOMEWORK_LIST_TEACHER and URL_HOMEWORK_LIST_PARENT, so changing one of a pair does not
 * change the other. The two teacher sets, URL_GET_TEACHER_CLASS and URL_GET_TEACHER_CLASS2 with
 * the Attendance paths, match TeacherRecordService and TeacherRecordService2. One set uses
 * ClassPunch and Punch paths, and the other uses services/app and Attendance paths. Every field is
 * a public static final String, so references elsewhere see only these values.
 */
public class NetConfig {

    //渠道
    public static final String API_KEY = "YOUR_API_KEY";

    //服务基础地址
    public static final String BASE_URL = "http://api.school-app.example/api/";


    //获取学校/IsTenantAvailable
    public static final String URL_School_VALIDATE = "services/app/Account/IsTenantAvailable";


    //发送登录验证码
    public static final String URL_PHONE_VALIDATE = "services/app/SmsRecords/SendLoginValidateCode";


    //登录
    public static final String URL_LOGIN = "TokenAuth/ValidateCodeAuthenticate";


    //获取OA地址
    public static final String URL_OA = "http://203.0.113.10:8013/Login/Index?usertel=";


    //子女列表
    public static final String URL_CHILD_LIST = "Student/ListForParent/";


    //子女信息获取
    public static final String URL_CHILD_INFO_GET = "Student/ListForParent/";


    //子女信息添加
    public static final String URL_CHILD_ADD = "Student/Bind/";


    //已发布公告一览
    public static final String URL_NOTICE_LIST = "services/app/Announcements/GetAppAnnouncements";


    //公告一览详情
    public static final String URL_NOTICE_DETAIL = "notice/detail/";


    //出入记录一览
    public static final String URL_RECORD_LIST = "AccessRecord/GetListForParents/";


    //出入记录详情
    public static final String URL_RECORD_DETAIL = "AccessRecord/GetDetail/";


    //获取广告
    public static final String URL_AD = "ad/focus/";


    //获取报告考勤记录
    public static final String URL_ATTENDANCE_DETAIL = "Attendance/GetRecordDetail/";

    //获取家长班级列表
    public static final String URL_CLASS_NOTICE_CLASS = "services/app/Clbums/GetMyAll/";

    //获取家长公告列表
    public static final String URL_CLASS_NOTICE_NOTICE = "services/app/Announcements/GetAppClbumAnnouncements/";

    //获取评论数
    public static final String URL_CLASS_NOTICE_COMMENT = "comment/count/";


    //上传人脸图片
    public static final String URL_FACEREC_UPLOAD = "Student/FaceUpload/";


    //获取人脸图片
    public static final String URL_FACEREC_GET = "Student/GetFacePhotos/";


    //删除人脸识别图片
    public static final String URL_DEL_FACE_PHOTO = "child/DeleteFacePhoto/";


    //提交意见反馈
    public static final String URL_COMMIT_INFO = "Feedback/Add";


    //获取关于和FAQ
    public static final String URL_ABOUT_FAQ = "AppSettings/GetAppSettings/";


    //极光注册
    public static final String URL_JPUSH = "UserMobileDevice/Add/";


    //删除极光注册码
    public static final String URL_JPUSH_DELETE = "UserMobileDevice/DeviceDelete/";


    //获取版本信息
    public static final String URL_VERSION_INFO = "VersionManage/GetAndroidVersion";

    //老师查询接送接口
    public static final String URL_GET_TEACHER_CLASS = "ClassPunch/ClassPunchList";

    //老师班级查询
    public static final String URL_GET_CLASS_RECORD = "ClassPunch/StudentPunchList";

    //查询单个接送的细节
    public static final String URL_GET_STUDENT_RECORD = "ClassPunch/StuPunch";

    //修改的url
    public static final String URL_CHANGE_STUDENT_RECORD = "Punch/SavePunch";

    //家长班级课表查询
    public static final String URL_CLASS_COURSE_PARENTS = "services/app/ClbumCourses/GetMyAll/";

    //提交公告
    public static final String URL_CLASS_NOTICE_SEND = "services/app/Announcements/CreateOrEditClbumAnnouncement/";

    //查询作业
    public static final String URL_HOMEWORK_LIST_TEACHER = "services/app/Homeworks/GetMyAll/";

    //查询作业
    public static final String URL_HOMEWORK_LIST_PARENT = "services/app/Homeworks/GetMyAll/";

    //发送作业
    public static final String URL_HOMEWORK_ADD = "services/app/Homeworks/AppCreate/";

    //删除作业
    public static final String URL_HOMEWORK_DELETE = "services/app/Homeworks/Delete";

    //获取播报评论内容
    public static final String URL_GET_COMMENTS_INFO="services/app/Comments/GetAppCommentsAll/";

    //评论播报
    public static final String URL_SEND_COMMENTS_INFO = "services/app/Comments/AppSendComment/";
    //获取登录用户信息
    public static final String URL_GetLoginInfo="services/app/Session/GetCurrentLoginInformations";

    //老师端 获取班级
    public static final String URL_GET_TEACHER_CLASS2 = "services/app/AttendanceClbumStatisticses/GetClbumList/";


    //老师端 获取学生列表信息
    public static final String URL_GET_TEACHER_CLASS_RECORD2 = "services/app/AttendanceClbumStatisticses/GetStudentList/";

    //老师端 获取学生到校考勤信息
    public static final String URL_GET_CONFIRM_ARRIVE_INFO = "Attendance/GetEnterCheck/";

    //老师端 获取学生离校考勤信息
    public static final String URL_GET_CONFIRM_LEAVE_INFO = "Attendance/GetLeaveCheck/";

    //老师端 更新学生到校考勤信息
    public static final String URL_UPDATE_ENETER_CHCEK = "Attendance/UpdateEnterCheck/";

    //老师端 更新学生离校考勤信息
    public static final String URL_UPDATE_LEAVE_CHCEK = "Attendance/UpdateLeaveCheck/";

    //老师端 更新学生未到考勤信息
    public static final String URL_UPDATE_VACATE_CHCEK = "Attendance/UpdateVacate/";

}
