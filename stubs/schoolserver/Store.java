// Stand-in for the school's REST server (its database): the in-memory store, seeded from seed.json.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/** Everything the server knows. Routes read and change it under the server's lock. */
public class Store {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Anything stored under an id. */
    public static class Row {
        public int id;
    }

    public static class Tenant extends Row {
        public String tenancyName, aboutUsContent, faq;
        public int state;
    }

    public static class User extends Row {
        public int tenantId, userType;
        public String phone, name;
    }

    public static class Clbum extends Row {
        public int tenantId, classTeacherId;
        public String name, gradeName;
    }

    public static class Course extends Row {
        public String name;
    }

    public static class ClbumCourse extends Row {
        public int clbumId, courseId, teacherId;
    }

    public static class Student extends Row {
        public int clbumId, photoFileId;
        public String name, studentNumber, idCardNo, qrCode;
        String color;
    }

    public static class Binding {
        public int studentId, parentId;
        public String parentName, appellation;
    }

    public static class FacePhoto extends Row {
        public int studentId, fileId;
        public String type;
        String color;
    }

    /** What lists show newest first: by time, then by id. */
    public static class Dated extends Row {
        public transient LocalDateTime time;
    }

    static final Comparator<Dated> NEWEST_FIRST = new Comparator<Dated>() {
        public int compare(Dated a, Dated b) {
            int c = b.time.compareTo(a.time);
            return c != 0 ? c : b.id - a.id;
        }
    };

    public static class Notice extends Dated {
        public int tenantId;
        public String title, content;
    }

    public static class ClbumNotice extends Dated {
        public int clbumId, userId;
        public String content;
    }

    public static class Comment extends Dated {
        public int commentType, targetId, userId;
        public String content;
    }

    public static class Homework extends Dated {
        public int clbumCourseId, mediaType, playSeconds, fileId, teacherId;
        public String content;
        String color;
        int audioSeconds;
    }

    public static class AccessRecord extends Dated {
        public int studentId, fileId;
        public boolean enter;
        public String note;
        String color;
    }

    public static class Attendance extends Row {
        public int studentId, enterAccessRecordId, leaveAccessRecordId;
        public transient LocalDate date;
        public transient LocalDateTime enterTime, leaveTime;
        public boolean vacate, enterConfirmed, teacherUpdate;
        public String enterMark, leaveMark, adminNote;
    }

    public static class Feedback extends Row {
        public int userId, type, fileId;
        public String text;
    }

    public static class StoredFile {
        public byte[] bytes;
        public String contentType;
    }

    final LocalDate today = LocalDate.now();
    final List<Tenant> tenants = new ArrayList<Tenant>();
    final List<User> users = new ArrayList<User>();
    final List<Clbum> clbums = new ArrayList<Clbum>();
    final List<Course> courses = new ArrayList<Course>();
    final List<ClbumCourse> clbumCourses = new ArrayList<ClbumCourse>();
    final List<Student> students = new ArrayList<Student>();
    final List<Binding> bindings = new ArrayList<Binding>();
    final List<FacePhoto> facePhotos = new ArrayList<FacePhoto>();
    final List<Notice> notices = new ArrayList<Notice>();
    final List<ClbumNotice> clbumNotices = new ArrayList<ClbumNotice>();
    final List<Homework> homeworks = new ArrayList<Homework>();
    final List<Comment> comments = new ArrayList<Comment>();
    final List<AccessRecord> accessRecords = new ArrayList<AccessRecord>();
    final List<Attendance> attendances = new ArrayList<Attendance>();
    final List<Feedback> feedbacks = new ArrayList<Feedback>();
    /** Days without lessons: the older attendance calls answer them with IsClass / IsLesson 0. */
    final Set<LocalDate> daysOff = new HashSet<LocalDate>();
    final Map<Integer, StoredFile> files = new HashMap<Integer, StoredFile>();
    final Map<Integer, Set<String>> devices = new HashMap<Integer, Set<String>>();
    final Map<String, String> pendingCodes = new HashMap<String, String>();
    final Map<String, Integer> tokens = new HashMap<String, Integer>();
    final List<Integer> adFiles = new ArrayList<Integer>();
    Map<String, Object> version;
    private int lastId;
    private int nextFileId = 1;

    static Store load(String path) {
        Reader in = null;
        try {
            in = new InputStreamReader(new FileInputStream(path), "UTF-8");
            JsonObject root = new Gson().fromJson(in, JsonObject.class);
            Store s = new Store();
            s.seed(root);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + path + " (set -Dschoolserver.seed)", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private <T> List<T> list(Gson g, JsonObject root, String key, Class<T> cls) {
        List<T> out = new ArrayList<T>();
        if (root.has(key)) {
            for (JsonElement e : root.getAsJsonArray(key)) {
                out.add(g.fromJson(e, cls));
            }
        }
        return out;
    }

    private LocalDateTime at(JsonObject root, String key, int index) {
        JsonObject o = root.getAsJsonArray(key).get(index).getAsJsonObject();
        LocalDate d = today.plusDays(o.has("day") ? o.get("day").getAsInt() : 0);
        return o.has("time") ? LocalDateTime.of(d, LocalTime.parse(o.get("time").getAsString())) : d.atStartOfDay();
    }

    @SuppressWarnings("unchecked")
    private void seed(JsonObject root) {
        Gson g = new Gson();
        tenants.addAll(list(g, root, "tenants", Tenant.class));
        users.addAll(list(g, root, "users", User.class));
        clbums.addAll(list(g, root, "clbums", Clbum.class));
        courses.addAll(list(g, root, "courses", Course.class));
        clbumCourses.addAll(list(g, root, "clbumCourses", ClbumCourse.class));
        for (Student st : list(g, root, "students", Student.class)) {
            if (st.color != null) {
                st.photoFileId = addFile(png(st.color), "image/png");
            }
            students.add(st);
        }
        bindings.addAll(list(g, root, "bindings", Binding.class));
        for (FacePhoto f : list(g, root, "facePhotos", FacePhoto.class)) {
            f.fileId = addFile(png(f.color), "image/png");
            facePhotos.add(f);
        }
        List<Notice> ns = list(g, root, "notices", Notice.class);
        for (int i = 0; i < ns.size(); i++) {
            ns.get(i).time = at(root, "notices", i);
            notices.add(ns.get(i));
        }
        List<ClbumNotice> cns = list(g, root, "clbumNotices", ClbumNotice.class);
        for (int i = 0; i < cns.size(); i++) {
            ClbumNotice n = cns.get(i);
            n.time = at(root, "clbumNotices", i);
            clbumNotices.add(n);
        }
        List<Homework> hs = list(g, root, "homeworks", Homework.class);
        for (int i = 0; i < hs.size(); i++) {
            Homework h = hs.get(i);
            h.time = at(root, "homeworks", i);
            h.teacherId = clbumCourse(h.clbumCourseId).teacherId;
            if (h.mediaType == 2) {
                h.fileId = addFile(png(h.color), "image/png");
            }
            if (h.mediaType == 3) {
                h.fileId = addFile(wav(h.audioSeconds), "audio/wav");
                h.playSeconds = h.audioSeconds;
            }
            homeworks.add(h);
        }
        List<Comment> cs = list(g, root, "comments", Comment.class);
        for (int i = 0; i < cs.size(); i++) {
            cs.get(i).time = at(root, "comments", i);
            comments.add(cs.get(i));
        }
        List<AccessRecord> rs = list(g, root, "accessRecords", AccessRecord.class);
        for (int i = 0; i < rs.size(); i++) {
            AccessRecord r = rs.get(i);
            r.time = at(root, "accessRecords", i);
            r.fileId = addFile(png(r.color), "image/png");
            accessRecords.add(r);
            passed(r);
        }
        List<Attendance> vs = list(g, root, "vacates", Attendance.class);
        for (int i = 0; i < vs.size(); i++) {
            attendance(vs.get(i).studentId, at(root, "vacates", i).toLocalDate(), true).vacate = true;
        }
        if (root.has("daysOff")) {
            for (int i = 0; i < root.getAsJsonArray("daysOff").size(); i++) {
                daysOff.add(at(root, "daysOff", i).toLocalDate());
            }
        }
        version = root.has("version") ? g.fromJson(root.get("version"), Map.class) : new HashMap<String, Object>();
        for (Map<String, String> ad : (List<Map<String, String>>) (List<?>) list(g, root, "ads", Map.class)) {
            adFiles.add(addFile(png(ad.get("color")), "image/png"));
        }
        for (FacePhoto f : facePhotos) {
            lastId = Math.max(lastId, f.id);
        }
        for (ClbumNotice n : clbumNotices) {
            lastId = Math.max(lastId, n.id);
        }
        for (Homework h : homeworks) {
            lastId = Math.max(lastId, h.id);
        }
        for (Comment c : comments) {
            lastId = Math.max(lastId, c.id);
        }
    }

    /** An entry or exit at the gate: the first entry and the last exit of a day make the day's attendance. */
    void passed(AccessRecord r) {
        Attendance a = attendance(r.studentId, r.time.toLocalDate(), true);
        if (r.enter && (a.enterTime == null || r.time.isBefore(a.enterTime))) {
            a.enterTime = r.time;
            a.enterAccessRecordId = r.id;
            a.enterMark = r.note;
            a.enterConfirmed = false;
        }
        if (!r.enter && (a.leaveTime == null || r.time.isAfter(a.leaveTime))) {
            a.leaveTime = r.time;
            a.leaveAccessRecordId = r.id;
            a.leaveMark = r.note;
        }
    }

    // ---- lookups ----

    /** The row with this id, or null. */
    static <T extends Row> T byId(List<T> rows, int id) {
        for (T t : rows) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Tenant tenant(int id) {
        return byId(tenants, id);
    }

    Tenant tenantByName(String name) {
        for (Tenant t : tenants) {
            if (t.tenancyName.equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }

    User user(int id) {
        return byId(users, id);
    }

    User userByPhone(int tenantId, String phone) {
        for (User u : users) {
            if (u.phone.equals(phone) && (tenantId == 0 || u.tenantId == tenantId)) {
                return u;
            }
        }
        return null;
    }

    Clbum clbum(int id) {
        return byId(clbums, id);
    }

    Course course(int id) {
        return byId(courses, id);
    }

    ClbumCourse clbumCourse(int id) {
        return byId(clbumCourses, id);
    }

    ClbumCourse clbumCourse(int clbumId, int courseId) {
        for (ClbumCourse c : clbumCourses) {
            if (c.clbumId == clbumId && c.courseId == courseId) {
                return c;
            }
        }
        return null;
    }

    Student student(int id) {
        return byId(students, id);
    }

    Student studentByQr(String qr) {
        for (Student s : students) {
            if (s.qrCode.equals(qr)) {
                return s;
            }
        }
        return null;
    }

    ClbumNotice clbumNotice(int id) {
        return byId(clbumNotices, id);
    }

    Homework homework(int id) {
        return byId(homeworks, id);
    }

    AccessRecord accessRecord(int id) {
        return byId(accessRecords, id);
    }

    Attendance attendance(int id) {
        return byId(attendances, id);
    }

    /** The student's attendance of a day; made when create is set and there is none. */
    Attendance attendance(int studentId, LocalDate date, boolean create) {
        for (Attendance a : attendances) {
            if (a.studentId == studentId && a.date.equals(date)) {
                return a;
            }
        }
        if (!create) {
            return null;
        }
        Attendance a = new Attendance();
        a.id = attendances.size() + 1;
        a.studentId = studentId;
        a.date = date;
        attendances.add(a);
        return a;
    }

    boolean isParentOf(User u, int studentId) {
        for (Binding b : bindings) {
            if (b.parentId == u.id && b.studentId == studentId) {
                return true;
            }
        }
        return false;
    }

    List<Student> children(User parent) {
        List<Student> out = new ArrayList<Student>();
        for (Binding b : bindings) {
            if (b.parentId == parent.id) {
                out.add(student(b.studentId));
            }
        }
        return out;
    }

    List<Student> studentsOf(int clbumId) {
        List<Student> out = new ArrayList<Student>();
        for (Student s : students) {
            if (s.clbumId == clbumId) {
                out.add(s);
            }
        }
        return out;
    }

    /** Classes a teacher teaches or leads. */
    Set<Integer> teacherClbums(User u) {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        for (Clbum c : clbums) {
            if (c.classTeacherId == u.id) {
                ids.add(c.id);
            }
        }
        for (ClbumCourse cc : clbumCourses) {
            if (cc.teacherId == u.id) {
                ids.add(cc.clbumId);
            }
        }
        return ids;
    }

    /** Classes of a parent's children. */
    Set<Integer> parentClbums(User u) {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        for (Student s : children(u)) {
            ids.add(s.clbumId);
        }
        return ids;
    }

    Set<Integer> clbumsOf(User u) {
        return u.userType == 1 ? teacherClbums(u) : parentClbums(u);
    }

    /** A new id for a face photo, class notice, homework or comment: above every seeded id and every id given before. */
    int nextId() {
        return ++lastId;
    }

    // ---- files ----

    int addFile(byte[] bytes, String contentType) {
        StoredFile f = new StoredFile();
        f.bytes = bytes;
        f.contentType = contentType;
        int id = nextFileId++;
        files.put(id, f);
        return id;
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(String color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color == null ? "#999999" : color));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A WAV file of silence, 8 kHz mono 8 bit, of the given seconds. */
    static byte[] wav(int seconds) {
        int n = 8000 * Math.max(1, seconds);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) 128);
        }
        return b.array();
    }

    // ---- what tests may read ----

    public synchronized List<Feedback> feedback() {
        return new ArrayList<Feedback>(feedbacks);
    }

    public synchronized List<Comment> comments() {
        return new ArrayList<Comment>(comments);
    }

    public synchronized List<Homework> homeworks() {
        return new ArrayList<Homework>(homeworks);
    }

    public synchronized List<ClbumNotice> clbumNotices() {
        return new ArrayList<ClbumNotice>(clbumNotices);
    }

    public synchronized List<FacePhoto> facePhotos() {
        return new ArrayList<FacePhoto>(facePhotos);
    }

    public synchronized List<Attendance> attendances() {
        return new ArrayList<Attendance>(attendances);
    }

    /** The device ids registered for the user with this phone. */
    public synchronized Set<String> devices(String phone) {
        User u = userByPhone(0, phone);
        Set<String> d = u == null ? null : devices.get(u.id);
        return d == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(d);
    }

    /** The students bound to the parent with this phone. */
    public synchronized List<Student> children(String parentPhone) {
        User u = userByPhone(0, parentPhone);
        return u == null ? new ArrayList<Student>() : children(u);
    }

    public synchronized List<Binding> bindings() {
        return new ArrayList<Binding>(bindings);
    }

    /** A stored upload's bytes (null if none). */
    public synchronized byte[] file(int id) {
        StoredFile f = files.get(id);
        return f == null ? null : f.bytes;
    }
}
