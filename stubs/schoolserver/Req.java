// Stand-in for the school's REST server: one request (query, JSON body, headers) and the helpers routes share.
package schoolserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Req {
    final Map<String, String> params;
    final String bearer, tenantHeader;
    final Store store;
    final String root;

    Req(Map<String, String> params, String bearer, String tenantHeader, Store store, String root) {
        this.params = params;
        this.bearer = bearer;
        this.tenantHeader = tenantHeader;
        this.store = store;
        this.root = root;
    }

    /** The first of these names that the call carries (query or body), or null. */
    String str(String... names) {
        for (String n : names) {
            if (params.get(n) != null) {
                return params.get(n);
            }
        }
        return null;
    }

    String need(String name, String message) throws ApiException {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiException(message);
        }
        return v.trim();
    }

    int num(String name, int def) throws ApiException {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiException("参数" + name + "格式不正确");
        }
    }

    int needNum(String name) throws ApiException {
        need(name, "缺少参数" + name);
        return num(name, 0);
    }

    LocalDate date(String name) throws ApiException {
        String v = need(name, "缺少日期" + name);
        try {
            return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v, Store.DATE);
        } catch (DateTimeParseException e) {
            throw new ApiException("日期格式不正确：" + v);
        }
    }

    /** The tenant named by the Abp.TenantId header (0 if none). */
    int tenantId() {
        try {
            return tenantHeader == null ? 0 : Integer.parseInt(tenantHeader.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user whose bearer token this is, or null. */
    Store.User currentUser() {
        Integer id = bearer == null ? null : store.tokens.get(bearer);
        Store.User u = id == null ? null : store.user(id);
        if (u == null || (tenantId() != 0 && tenantId() != u.tenantId)) {
            return null;
        }
        return u;
    }

    Store.User user() throws ApiException {
        Store.User u = currentUser();
        if (u == null) {
            throw new ApiException("当前用户没有登录到系统！", true);
        }
        return u;
    }

    Store.User teacher() throws ApiException {
        Store.User u = user();
        if (u.userType != 1) {
            throw new ApiException("只有老师可以进行此操作");
        }
        return u;
    }

    String url(int fileId) {
        return fileId == 0 ? "" : root + "files/" + fileId;
    }

    int skip() throws ApiException {
        return Math.max(0, num("SkipCount", 0));
    }

    int max() throws ApiException {
        return Math.max(0, num("MaxResultCount", 10));
    }

    /** {totalCount, items} of one page of all. */
    Map<String, Object> page(List<?> all) throws ApiException {
        int from = Math.min(skip(), all.size());
        int to = Math.min(all.size(), from + max());
        return obj("totalCount", all.size(), "items", new ArrayList<Object>(all.subList(from, to)));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String fmt(LocalDateTime t) {
        return t == null ? null : t.format(Store.DATE_TIME);
    }

    /** The id of the Base64 photo (JPEG, as the app sends photos) the call carries under this name, stored now; 0 if it carries none. */
    int optionalFile(String name) throws ApiException {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        byte[] bytes = base64(v);
        return store.addFile(bytes, "image/jpeg");
    }

    /** Base64 as the app sends it: maybe URL-encoded, maybe with line breaks. */
    static byte[] base64(String v) throws ApiException {
        try {
            if (v.indexOf('%') >= 0) {
                v = URLDecoder.decode(v, "UTF-8");
            }
            byte[] b = Base64.getMimeDecoder().decode(v);
            if (b.length == 0) {
                throw new ApiException("文件内容为空");
            }
            return b;
        } catch (IllegalArgumentException e) {
            throw new ApiException("文件内容不是有效的Base64");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
