// Stand-in for the school's REST server: school notices, classes, class notices and comments.
package schoolserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class NoticeRoutes {
    static void register(SchoolServer s) {
        s.route("GET", "services/app/Announcements/GetAppAnnouncements", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                List<Store.Notice> list = new ArrayList<Store.Notice>();
                for (Store.Notice n : r.store.notices) {
                    if (n.tenantId == u.tenantId) {
                        list.add(n);
                    }
                }
                Collections.sort(list, Store.NEWEST_FIRST);
                List<Object> items = new ArrayList<Object>();
                for (Store.Notice n : list) {
                    items.add(Req.obj("Id", n.id, "title", n.title, "content", n.content, "creationTime", Req.fmt(n.time)));
                }
                return r.page(items);
            }
        });
        s.route("GET", "services/app/Clbums/GetMyAll", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                String type = r.str("Type");
                Iterable<Integer> ids = "2".equals(type) ? r.store.teacherClbums(u)
                        : "3".equals(type) ? r.store.parentClbums(u) : r.store.clbumsOf(u);
                List<Object> out = new ArrayList<Object>();
                for (int id : ids) {
                    Store.Clbum c = r.store.clbum(id);
                    out.add(Req.obj("clbum", Req.obj("id", c.id, "name", c.name), "gradeName", c.gradeName));
                }
                return out;
            }
        });
        s.route("GET", "services/app/Announcements/GetAppClbumAnnouncements", new Route() {
            public Object handle(Req r) throws ApiException {
                int clbumId = member(r, r.needNum("ClbumId"));
                List<Store.ClbumNotice> list = new ArrayList<Store.ClbumNotice>();
                for (Store.ClbumNotice n : r.store.clbumNotices) {
                    if (n.clbumId == clbumId) {
                        list.add(n);
                    }
                }
                Collections.sort(list, Store.NEWEST_FIRST);
                List<Object> items = new ArrayList<Object>();
                for (Store.ClbumNotice n : list) {
                    Store.User by = r.store.user(n.userId);
                    items.add(Req.obj("id", n.id, "content", n.content, "creationTime", Req.fmt(n.time),
                            "userName", by == null ? "" : by.name, "commentCount", comments(r.store, 2, n.id).size()));
                }
                return r.page(items);
            }
        });
        s.route("POST", "services/app/Announcements/CreateOrEditClbumAnnouncement", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.teacher();
                int clbumId = member(r, r.needNum("ClbumId"));
                Store.ClbumNotice n = new Store.ClbumNotice();
                n.content = r.need("Content", "公告内容不能为空");
                n.clbumId = clbumId;
                n.userId = u.id;
                n.time = LocalDateTime.now();
                n.id = r.store.nextId();
                r.store.clbumNotices.add(n);
                return null;
            }
        });
        s.route("GET", "services/app/Comments/GetAppCommentsAll", new Route() {
            public Object handle(Req r) throws ApiException {
                int type = r.needNum("CommentTypeFilter");
                int target = target(r, type);
                List<Object> items = new ArrayList<Object>();
                for (Store.Comment c : comments(r.store, type, target)) {
                    items.add(comment(r.store, c));
                }
                return r.page(items);
            }
        });
        s.route("POST", "services/app/Comments/AppSendComment", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                int type = r.needNum("commentType");
                Store.Comment c = new Store.Comment();
                c.targetId = target(r, type);
                c.content = r.need("Content", "评论内容不能为空");
                c.commentType = type;
                c.userId = u.id;
                c.time = LocalDateTime.now();
                c.id = r.store.nextId();
                r.store.comments.add(c);
                return comment(r.store, c);
            }
        });
    }

    /** The class id if the user teaches it or has a child in it. */
    static int member(Req r, int clbumId) throws ApiException {
        Store.User u = r.user();
        if (r.store.clbum(clbumId) == null || !r.store.clbumsOf(u).contains(clbumId)) {
            throw new ApiException("您不属于该班级");
        }
        return clbumId;
    }

    /** The commented homework (type 1) or class notice (type 2), checked for the user. */
    static int target(Req r, int type) throws ApiException {
        if (type == 1) {
            int id = r.needNum("homeworkId");
            Store.Homework h = r.store.homework(id);
            if (h == null) {
                throw new ApiException("作业不存在");
            }
            member(r, r.store.clbumCourse(h.clbumCourseId).clbumId);
            return id;
        }
        if (type == 2) {
            String v = r.str("AnnoncementId", "annoncementId");
            if (v == null) {
                throw new ApiException("缺少公告Id");
            }
            Store.ClbumNotice n;
            try {
                n = r.store.clbumNotice(Integer.parseInt(v.trim()));
            } catch (NumberFormatException e) {
                throw new ApiException("公告Id格式不正确");
            }
            if (n == null) {
                throw new ApiException("公告不存在");
            }
            member(r, n.clbumId);
            return n.id;
        }
        throw new ApiException("评论类型不正确");
    }

    /** Comments on one item, newest first. */
    static List<Store.Comment> comments(Store store, int type, int target) {
        List<Store.Comment> list = new ArrayList<Store.Comment>();
        for (Store.Comment c : store.comments) {
            if (c.commentType == type && c.targetId == target) {
                list.add(c);
            }
        }
        Collections.sort(list, Store.NEWEST_FIRST);
        return list;
    }

    static Map<String, Object> comment(Store store, Store.Comment c) {
        Store.User by = store.user(c.userId);
        Map<String, Object> m = Req.obj("id", c.id, "commentType", c.commentType, "content", c.content,
                "showUserName", by == null ? "" : by.name, "userId", c.userId,
                "announcementId", c.commentType == 2 ? c.targetId : 0, "homeworkId", c.commentType == 1 ? c.targetId : 0,
                "creationTime", Req.fmt(c.time), "creatorUserId", c.userId);
        return Req.obj("comment", m, "userPhone", by == null ? "" : by.phone);
    }
}
