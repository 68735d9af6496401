// Stand-in for the school's REST server: school check, SMS code login, session, push devices, version, ads.
package schoolserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(SchoolServer s) {
        s.route("POST", "services/app/Account/IsTenantAvailable", new Route() {
            public Object handle(Req r) throws ApiException {
                String name = r.need("tenancyName", "请输入学校编号");
                if (name.length() > 64) {
                    throw new ApiException("学校编号不能超过64个字符");
                }
                Store.Tenant t = r.store.tenantByName(name);
                if (t == null) {
                    return Req.obj("state", 3, "tenantId", null);
                }
                return Req.obj("state", t.state, "tenantId", t.id);
            }
        });
        s.route("POST", "services/app/SmsRecords/SendLoginValidateCode", new Route() {
            public Object handle(Req r) throws ApiException {
                String phone = r.need("PhoneNumber", "请输入手机号");
                int tenantId = r.num("TenantId", r.tenantId());
                Store.Tenant t = r.store.tenant(tenantId);
                if (t == null || t.state != 1) {
                    throw new ApiException("学校不存在或未启用");
                }
                if (r.store.userByPhone(tenantId, phone) == null) {
                    return Req.obj("isSuccess", false, "failMessage", "该手机号未在本校登记", "isCanRetry", false);
                }
                int digits = 4 + RANDOM.nextInt(3);
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < digits; i++) {
                    code.append(RANDOM.nextInt(10));
                }
                r.store.pendingCodes.put(tenantId + ":" + phone, code.toString());
                System.out.println("[schoolserver] SMS code for " + phone + ": " + code);
                return Req.obj("isSuccess", true, "failMessage", null, "isCanRetry", true);
            }
        });
        s.route("POST", "TokenAuth/ValidateCodeAuthenticate", new Route() {
            public Object handle(Req r) throws ApiException {
                String phone = r.need("PhoneNumber", "请输入手机号");
                String code = r.need("ValidateCode", "请输入验证码");
                Store.User u = r.store.userByPhone(r.tenantId(), phone);
                if (u == null) {
                    throw new ApiException("该手机号未在本校登记");
                }
                String key = u.tenantId + ":" + phone;
                String expected = r.store.pendingCodes.get(key);
                if (expected == null) {
                    throw new ApiException("请先获取验证码");
                }
                if (!expected.equals(code)) {
                    throw new ApiException("验证码错误");
                }
                r.store.pendingCodes.remove(key);
                String token = UUID.randomUUID().toString().replace("-", "");
                r.store.tokens.put(token, u.id);
                return Req.obj("accessToken", token);
            }
        });
        s.route("GET", "services/app/Session/GetCurrentLoginInformations", new Route() {
            public Object handle(Req r) {
                Store.User u = r.currentUser();
                return Req.obj("user", u == null ? null : Req.obj("name", u.name, "userType", u.userType));
            }
        });
        s.route("POST", "UserMobileDevice/Add", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                String id = r.need("DeviceId", "设备号为空");
                Set<String> set = r.store.devices.get(u.id);
                if (set == null) {
                    set = new LinkedHashSet<String>();
                    r.store.devices.put(u.id, set);
                }
                set.add(id);
                return null;
            }
        });
        s.route("POST", "UserMobileDevice/DeviceDelete", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                Set<String> set = r.store.devices.get(u.id);
                if (set != null && r.str("DeviceId") != null) {
                    set.remove(r.str("DeviceId"));
                }
                return null;
            }
        });
        s.route("POST", "VersionManage/GetAndroidVersion", new Route() {
            public Object handle(Req r) {
                Map<String, Object> v = r.store.version;
                Object isMust = v.get("IsMust");
                return Req.obj("VersionCode", String.valueOf(v.get("VersionCode")),
                        "IsMust", isMust == null ? 0 : ((Number) isMust).intValue(),
                        "URL", r.root + v.get("URL"), "Content", v.get("Content"));
            }
        });
        s.route("POST", "ad/focus", new Route() {
            public Object handle(Req r) {
                List<Object> ads = new ArrayList<Object>();
                for (int id : r.store.adFiles) {
                    ads.add(Req.obj("Url", r.url(id)));
                }
                return ads;
            }
        });
    }
}
