// Stand-in for the school's REST server: a parent's children (QR lookup, binding) and their face photos.
package schoolserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ChildRoutes {
    static void register(SchoolServer s) {
        s.route("POST", "Student/ListForParent", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                String qr = r.str("QRCode");
                if (qr != null) {
                    Store.Student st = r.store.studentByQr(qr.trim());
                    if (st == null || r.store.clbum(st.clbumId).tenantId != u.tenantId) {
                        throw new ApiException("二维码无效，未找到学生");
                    }
                    return child(r, st);
                }
                List<Object> items = new ArrayList<Object>();
                for (Store.Student st : r.store.children(u)) {
                    items.add(child(r, st));
                }
                return r.page(items);
            }
        });
        s.route("POST", "Student/Bind", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                if (u.userType != 2) {
                    throw new ApiException("只有家长可以绑定孩子");
                }
                Store.Student st = r.store.studentByQr(r.need("encryptStudentNumber", "缺少学生二维码"));
                if (st == null) {
                    throw new ApiException("二维码无效，未找到学生");
                }
                if (!st.studentNumber.equals(r.need("studentNumber", "请填写学籍号"))) {
                    throw new ApiException("学籍号与学生不符");
                }
                if (!st.name.equals(r.need("StudentName", "请填写孩子名字"))) {
                    throw new ApiException("孩子姓名与学生不符");
                }
                Store.Binding b = new Store.Binding();
                b.parentName = r.need("ParentName", "请填写家长姓名");
                b.appellation = r.need("appellation", "请填写亲属关系");
                if (r.store.isParentOf(u, st.id)) {
                    throw new ApiException("已经绑定过该学生");
                }
                int photo = r.optionalFile("Content");
                if (photo != 0) {
                    st.photoFileId = photo;
                }
                b.studentId = st.id;
                b.parentId = u.id;
                r.store.bindings.add(b);
                return null;
            }
        });
        s.route("GET", "Student/GetFacePhotos", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.Student st = ownChild(r, r.needNum("studentId"));
                // index = slot (type 1..3 at 0..2); a gap before a stored photo is an entry with an empty id
                List<Object> out = new ArrayList<Object>();
                for (Store.FacePhoto f : photos(r.store, st.id)) {
                    while (out.size() < Integer.parseInt(f.type) - 1) {
                        out.add(Req.obj("id", "", "webUrl", ""));
                    }
                    out.add(Req.obj("id", String.valueOf(f.id), "webUrl", r.url(f.fileId)));
                }
                return out;
            }
        });
        s.route("POST", "Student/FaceUpload", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.Student st = ownChild(r, r.needNum("studentId"));
                String type = r.need("Type", "缺少照片类型");
                if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
                    throw new ApiException("照片类型不正确：" + type);
                }
                byte[] bytes = Req.base64(r.need("imageContent", "没有照片"));
                for (Iterator<Store.FacePhoto> it = r.store.facePhotos.iterator(); it.hasNext(); ) {
                    Store.FacePhoto f = it.next();
                    if (f.studentId == st.id && f.type.equals(type)) {
                        it.remove();
                    }
                }
                Store.FacePhoto f = new Store.FacePhoto();
                f.id = r.store.nextId();
                f.studentId = st.id;
                f.type = type;
                f.fileId = r.store.addFile(bytes, "image/jpeg");
                r.store.facePhotos.add(f);
                return null;
            }
        });
        s.route("POST", "child/DeleteFacePhoto", new Route() {
            public Object handle(Req r) throws ApiException {
                int id = r.needNum("FaceId");
                for (Iterator<Store.FacePhoto> it = r.store.facePhotos.iterator(); it.hasNext(); ) {
                    Store.FacePhoto f = it.next();
                    if (f.id == id) {
                        ownChild(r, f.studentId);
                        it.remove();
                        return null;
                    }
                }
                throw new ApiException("照片不存在");
            }
        });
    }

    static List<Store.FacePhoto> photos(Store store, int studentId) {
        List<Store.FacePhoto> out = new ArrayList<Store.FacePhoto>();
        for (Store.FacePhoto f : store.facePhotos) {
            if (f.studentId == studentId) {
                out.add(f);
            }
        }
        Collections.sort(out, new Comparator<Store.FacePhoto>() {
            public int compare(Store.FacePhoto a, Store.FacePhoto b) {
                return a.type.compareTo(b.type);
            }
        });
        return out;
    }

    static Store.Student ownChild(Req r, int studentId) throws ApiException {
        Store.User u = r.user();
        Store.Student st = r.store.student(studentId);
        if (st == null || !r.store.isParentOf(u, studentId)) {
            throw new ApiException("不是您绑定的孩子");
        }
        return st;
    }

    static Map<String, Object> child(Req r, Store.Student st) {
        return Req.obj("id", st.id, "name", st.name, "clbumName", r.store.clbum(st.clbumId).name,
                "photoUrl", r.url(st.photoFileId), "uploadedFaceCount", photos(r.store, st.id).size(),
                "idCardNo", st.idCardNo);
    }
}
