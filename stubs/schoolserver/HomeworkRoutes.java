// Stand-in for the school's REST server: class courses and their homework (text, photo, voice).
package schoolserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class HomeworkRoutes {
    static void register(SchoolServer s) {
        s.route("GET", "services/app/ClbumCourses/GetMyAll", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                List<Object> out = new ArrayList<Object>();
                for (Store.ClbumCourse cc : r.store.clbumCourses) {
                    boolean mine = u.userType == 1 ? cc.teacherId == u.id : r.store.parentClbums(u).contains(cc.clbumId);
                    if (!mine) {
                        continue;
                    }
                    out.add(Req.obj("courseName", r.store.course(cc.courseId).name, "clbumName", r.store.clbum(cc.clbumId).name,
                            "clbumCourse", Req.obj("clbumId", cc.clbumId, "courseId", cc.courseId, "teacherId", cc.teacherId)));
                }
                // no class course at all: no result (the app then shows its empty view)
                return out.isEmpty() ? null : out;
            }
        });
        s.route("GET", "services/app/Homeworks/GetMyAll", new Route() {
            public Object handle(Req r) throws ApiException {
                final Store.ClbumCourse cc = clbumCourse(r);
                NoticeRoutes.member(r, cc.clbumId);
                List<Store.Homework> list = new ArrayList<Store.Homework>();
                for (Store.Homework h : r.store.homeworks) {
                    if (h.clbumCourseId == cc.id) {
                        list.add(h);
                    }
                }
                Collections.sort(list, Store.NEWEST_FIRST);
                String clbumName = r.store.clbum(cc.clbumId).name;
                String courseName = r.store.course(cc.courseId).name;
                List<Object> items = new ArrayList<Object>();
                for (Store.Homework h : list) {
                    items.add(Req.obj("homework", Req.obj("id", h.id, "clbumId", String.valueOf(cc.clbumId),
                            "courseId", String.valueOf(cc.courseId), "mediaType", h.mediaType,
                            "content", h.mediaType == 1 ? h.content : null, "url", h.mediaType == 1 ? null : r.url(h.fileId),
                            "playSeconds", h.playSeconds, "creationTime", Req.fmt(h.time)),
                            "clbumName", clbumName, "courseName", courseName));
                }
                return r.page(items);
            }
        });
        s.route("POST", "services/app/Homeworks/AppCreate", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                Store.ClbumCourse cc = clbumCourse(r);
                if (cc.teacherId != u.id) {
                    throw new ApiException("您不是该课程的任课老师");
                }
                Store.Homework h = new Store.Homework();
                h.mediaType = r.needNum("MediaType");
                String content = r.need("Content", "作业内容不能为空");
                if (h.mediaType == 1) {
                    h.content = content;
                } else if (h.mediaType == 2 || h.mediaType == 3) {
                    byte[] bytes = Req.base64(content);
                    // the app sends a photo as JPEG and a voice as its recorder's file (3GP, of the MP4 family)
                    h.fileId = r.store.addFile(bytes, h.mediaType == 2 ? "image/jpeg" : "audio/mp4");
                    h.playSeconds = h.mediaType == 3 ? Math.max(0, r.num("PlaySeconds", 0)) : 0;
                } else {
                    throw new ApiException("作业类型不正确");
                }
                h.clbumCourseId = cc.id;
                h.teacherId = u.id;
                h.time = LocalDateTime.now();
                h.id = r.store.nextId();
                r.store.homeworks.add(h);
                return null;
            }
        });
        s.route("DELETE", "services/app/Homeworks/Delete", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                int id = r.needNum("Id");
                for (Iterator<Store.Homework> it = r.store.homeworks.iterator(); it.hasNext(); ) {
                    Store.Homework h = it.next();
                    if (h.id != id) {
                        continue;
                    }
                    if (h.teacherId != u.id) {
                        throw new ApiException("只能删除自己布置的作业");
                    }
                    it.remove();
                    return null;
                }
                throw new ApiException("作业不存在");
            }
        });
    }

    static Store.ClbumCourse clbumCourse(Req r) throws ApiException {
        Store.ClbumCourse cc = r.store.clbumCourse(r.needNum("ClbumId"), r.needNum("CourseId"));
        if (cc == null) {
            throw new ApiException("班级课程不存在");
        }
        return cc;
    }
}
