// Stand-in for the school's REST server: gate entry/exit records and class attendance (current and older API).
package schoolserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class RecordRoutes {
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter PICKED = DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm[:ss]");

    static void register(SchoolServer s) {
        // ---- parent: entries and exits ----
        s.route("GET", "AccessRecord/GetListForParents", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                LocalDate day = r.date("PassDate");
                List<Store.AccessRecord> list = new ArrayList<Store.AccessRecord>();
                for (Store.AccessRecord a : r.store.accessRecords) {
                    if (a.time.toLocalDate().equals(day) && r.store.isParentOf(u, a.studentId)) {
                        list.add(a);
                    }
                }
                if (list.isEmpty()) {
                    throw new ApiException("当天没有出入记录");
                }
                Collections.sort(list, Store.NEWEST_FIRST);
                List<Object> items = new ArrayList<Object>();
                for (Store.AccessRecord a : list) {
                    items.add(record(r, a));
                }
                return r.page(items);
            }
        });
        s.route("GET", "AccessRecord/GetDetail", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                Store.AccessRecord a = r.store.accessRecord(r.needNum("Id"));
                if (a == null || !r.store.isParentOf(u, a.studentId)) {
                    throw new ApiException("记录不存在");
                }
                return record(r, a);
            }
        });
        s.route("GET", "Attendance/GetRecordDetail", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                Store.Attendance a = r.store.attendance(r.needNum("Id"));
                Store.Student st = a == null ? null : r.store.student(a.studentId);
                if (st == null || !(r.store.isParentOf(u, st.id) || r.store.teacherClbums(u).contains(st.clbumId))) {
                    throw new ApiException("考勤记录不存在");
                }
                Store.AccessRecord in = r.store.accessRecord(a.enterAccessRecordId);
                return Req.obj("studentName", st.name, "enterOnlineUrl", in == null ? "" : r.url(in.fileId),
                        "attendanceRecord", Req.obj("enterTime", Req.fmt(a.enterTime), "adminNote", note(a)));
            }
        });

        // ---- teacher: class attendance ----
        s.route("GET", "services/app/AttendanceClbumStatisticses/GetClbumList", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                LocalDate day = r.date("AttendanceDateFilter");
                List<Object> items = new ArrayList<Object>();
                for (int id : r.store.teacherClbums(u)) {
                    Store.Clbum c = r.store.clbum(id);
                    int[] n = counts(r.store, c.id, day);
                    items.add(Req.obj("clbumName", c.name, "attendanceClbumStatistics", Req.obj("clbumId", c.id,
                            "IsClassTeacher", c.classTeacherId == u.id ? 1 : 0, "shouldAttendCount", n[0],
                            "actualAttendCount", n[1], "actualLeaveCount", n[2], "vacateCount", n[3])));
                }
                return r.page(items);
            }
        });
        s.route("GET", "services/app/AttendanceClbumStatisticses/GetStudentList", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                LocalDate day = r.date("PunchDate");
                Store.Clbum c = taughtClbum(r, u, "ClbumId");
                int type = r.needNum("AttendanceType");
                if (type < 1 || type > 3) {
                    throw new ApiException("考勤类型不正确");
                }
                List<Object> current = new ArrayList<Object>();
                List<Object> other = new ArrayList<Object>();
                for (Store.Student st : r.store.studentsOf(c.id)) {
                    Store.Attendance a = r.store.attendance(st.id, day, false);
                    boolean vacate = a != null && a.vacate;
                    int state;
                    if (type == 1) {
                        state = vacate ? 1 : 0;
                    } else {
                        if (vacate) {
                            continue;
                        }
                        state = a != null && (type == 2 ? a.enterTime : a.leaveTime) != null ? 1 : 0;
                    }
                    // vacate tab: students on leave first; arrive/leave tabs: the not yet confirmed first
                    boolean first = type == 1 ? state == 1 : state == 0;
                    (first ? current : other).add(Req.obj("studentId", st.id, "name", st.name, "state", state));
                }
                return Req.obj("isClassTeacher", c.classTeacherId == u.id ? 1 : 0,
                        "currentStatesStudents", current, "otherStatesStudents", other);
            }
        });
        s.route("POST", "Attendance/GetEnterCheck", new Route() {
            public Object handle(Req r) throws ApiException {
                return check(r, true);
            }
        });
        s.route("POST", "Attendance/GetLeaveCheck", new Route() {
            public Object handle(Req r) throws ApiException {
                return check(r, false);
            }
        });
        s.route("POST", "Attendance/UpdateEnterCheck", new Route() {
            public Object handle(Req r) throws ApiException {
                return confirm(r, true);
            }
        });
        s.route("POST", "Attendance/UpdateLeaveCheck", new Route() {
            public Object handle(Req r) throws ApiException {
                return confirm(r, false);
            }
        });
        s.route("POST", "Attendance/UpdateVacate", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.Student st = classTeacherOf(r);
                Store.Attendance a = r.store.attendance(st.id, r.date("PunchDate"), true);
                a.vacate = true;
                return null;
            }
        });

        // ---- older attendance API (ClassPunch / Punch) ----
        s.route("POST", "ClassPunch/ClassPunchList", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                LocalDate day = r.date("PunchDate");
                List<Object> out = new ArrayList<Object>();
                for (int id : r.store.teacherClbums(u)) {
                    Store.Clbum c = r.store.clbum(id);
                    int[] n = counts(r.store, c.id, day);
                    out.add(Req.obj("ClassName", c.name, "ClassId", c.id, "IsClassTeacher", c.classTeacherId == u.id ? 1 : 0,
                            "SCount", n[0], "IsIn", n[1], "IsLeave", n[3], "IsAbsence", n[0] - n[1] - n[3],
                            "IsClass", r.store.daysOff.contains(day) ? 0 : 1));
                }
                return out;
            }
        });
        s.route("POST", "ClassPunch/StudentPunchList", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                LocalDate day = r.date("PunchDate");
                Store.Clbum c = taughtClbum(r, u, "ClassId");
                List<Object> rows = new ArrayList<Object>();
                for (Store.Student st : r.store.studentsOf(c.id)) {
                    rows.add(Req.obj("Id", st.id, "Name", st.name, "CStatus", status(r.store.attendance(st.id, day, false))));
                }
                return Req.obj("IsLesson", r.store.daysOff.contains(day) ? 0 : 1, "listData", rows);
            }
        });
        s.route("POST", "ClassPunch/StuPunch", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                LocalDate day = r.date("PunchDate");
                Store.Student st = taughtStudent(r, u);
                List<Store.Attendance> list = new ArrayList<Store.Attendance>();
                for (Store.Attendance a : r.store.attendances) {
                    if (a.studentId == st.id && !a.date.isAfter(day)) {
                        list.add(a);
                    }
                }
                Collections.sort(list, new Comparator<Store.Attendance>() {
                    public int compare(Store.Attendance a, Store.Attendance b) {
                        return b.date.compareTo(a.date);
                    }
                });
                List<Object> out = new ArrayList<Object>();
                for (Store.Attendance a : list) {
                    Store.AccessRecord in = r.store.accessRecord(a.enterAccessRecordId);
                    Store.AccessRecord o = r.store.accessRecord(a.leaveAccessRecordId);
                    out.add(Req.obj("Name", st.name, "CStatus", status(a),
                            "EnterTime", Req.fmt(a.enterTime), "EnterUrl", in == null ? "" : r.url(in.fileId),
                            "LeaveTime", Req.fmt(a.leaveTime), "LeaveUrl", o == null ? "" : r.url(o.fileId),
                            "EnterMark", a.enterMark == null ? "" : a.enterMark,
                            "LeaveMark", a.leaveMark == null ? "" : a.leaveMark, "Mark", a.adminNote == null ? "" : a.adminNote,
                            "TeacherUpdate", a.teacherUpdate ? 1 : 0));
                }
                return out;
            }
        });
        s.route("POST", "Punch/SavePunch", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.Student st = classTeacherOf(r);
                Store.Attendance a = r.store.attendance(st.id, r.date("PunchDate"), true);
                int status = r.needNum("Status");
                if (status == 1) {
                    if (a.enterTime == null) {
                        a.enterTime = a.date.atTime(LocalTime.now().withNano(0));
                    }
                    a.vacate = false;
                    a.adminNote = "老师修改为已到";
                } else if (status == 0) {
                    a.enterTime = null;
                    a.leaveTime = null;
                    a.enterAccessRecordId = 0;
                    a.leaveAccessRecordId = 0;
                    a.vacate = false;
                    a.adminNote = "老师修改为未到";
                } else if (status == 2) {
                    a.vacate = true;
                    a.adminNote = "老师修改为请假";
                } else {
                    throw new ApiException("状态不正确");
                }
                a.teacherUpdate = true;
                return null;
            }
        });
    }

    static Map<String, Object> record(Req r, Store.AccessRecord a) {
        return Req.obj("id", a.id, "studentName", r.store.student(a.studentId).name, "recordTime", Req.fmt(a.time),
                "isDirectionEnter", String.valueOf(a.enter), "adminNote", a.note == null ? "" : a.note, "onlineUrl", r.url(a.fileId));
    }

    /** shouldAttend, arrived, left, on leave: of a class on a day. */
    static int[] counts(Store store, int clbumId, LocalDate day) {
        int[] n = new int[4];
        for (Store.Student st : store.studentsOf(clbumId)) {
            n[0]++;
            Store.Attendance a = store.attendance(st.id, day, false);
            if (a == null) {
                continue;
            }
            if (a.vacate) {
                n[3]++;
                continue;
            }
            if (a.enterTime != null) {
                n[1]++;
            }
            if (a.leaveTime != null) {
                n[2]++;
            }
        }
        return n;
    }

    /** Older API's status: 0 absent, 1 arrived, 2 on leave. */
    static int status(Store.Attendance a) {
        return a == null ? 0 : a.vacate ? 2 : a.enterTime != null ? 1 : 0;
    }

    static String note(Store.Attendance a) {
        if (a.adminNote != null) {
            return a.adminNote;
        }
        return a.enterMark == null ? "" : a.enterMark;
    }

    /** The arrival (enter) or departure of a student on a day, as the confirmation dialog shows it. */
    static Object check(Req r, boolean enter) throws ApiException {
        Store.User u = r.teacher();
        Store.Student st = taughtStudent(r, u);
        Store.Attendance a = r.store.attendance(st.id, r.date("PunchDate"), false);
        LocalDateTime t = a == null ? null : enter ? a.enterTime : a.leaveTime;
        if (t == null) {
            throw new ApiException(enter ? "该学生当天未到校" : "该学生当天未离校");
        }
        Store.AccessRecord rec = r.store.accessRecord(enter ? a.enterAccessRecordId : a.leaveAccessRecordId);
        String mark = enter ? a.enterMark : a.leaveMark;
        return Req.obj("Date", t.format(MINUTES), "Mark", mark == null || mark.isEmpty() ? (enter ? "刷脸到校" : "刷脸离校") : mark,
                "Url", rec == null ? "" : r.url(rec.fileId));
    }

    /** The class teacher confirms a student's arrival (enter) or departure at the time of the call. */
    static Object confirm(Req r, boolean enter) throws ApiException {
        Store.Student st = classTeacherOf(r);
        LocalDateTime t = time(r);
        Store.Attendance a = r.store.attendance(st.id, t.toLocalDate(), true);
        if (enter) {
            if (a.leaveTime != null && t.isAfter(a.leaveTime)) {
                throw new ApiException("到校时间不能晚于离校时间");
            }
            a.enterTime = t;
            a.enterAccessRecordId = 0;
            a.enterConfirmed = true;
            a.enterMark = "老师确认到校";
            a.vacate = false;
        } else {
            if (a.enterTime != null && t.isBefore(a.enterTime)) {
                throw new ApiException("离校时间不能早于到校时间");
            }
            a.leaveTime = t;
            a.leaveAccessRecordId = 0;
            a.leaveMark = "老师确认离校";
        }
        return null;
    }

    /** The class of the call (its id under this name), if the teacher teaches or leads it. */
    static Store.Clbum taughtClbum(Req r, Store.User u, String name) throws ApiException {
        Store.Clbum c = r.store.clbum(r.needNum(name));
        if (c == null || !r.store.teacherClbums(u).contains(c.id)) {
            throw new ApiException("您不是该班级的老师");
        }
        return c;
    }

    /** The student of the call, if in a class the teacher teaches or leads. */
    static Store.Student taughtStudent(Req r, Store.User u) throws ApiException {
        Store.Student st = r.store.student(r.needNum("StudentId"));
        if (st == null || !r.store.teacherClbums(u).contains(st.clbumId)) {
            throw new ApiException("学生不存在");
        }
        return st;
    }

    /** The student of the call, if the user is the class teacher of the student's class. */
    static Store.Student classTeacherOf(Req r) throws ApiException {
        Store.User u = r.teacher();
        Store.Student st = r.store.student(r.needNum("StudentId"));
        if (st == null) {
            throw new ApiException("学生不存在");
        }
        if (r.store.clbum(st.clbumId).classTeacherId != u.id) {
            throw new ApiException("只有班主任可以修改考勤");
        }
        return st;
    }

    /** PunchDate as "yyyy-MM-dd HH:mm[:ss]". */
    static LocalDateTime time(Req r) throws ApiException {
        String v = r.need("PunchDate", "缺少时间");
        try {
            return LocalDateTime.parse(v.trim(), PICKED);
        } catch (DateTimeParseException e) {
            throw new ApiException("时间格式不正确：" + v);
        }
    }
}
