// Stand-in for the school's REST server: the school's app settings (about text, FAQ) and feedback.
package schoolserver;

class AdviceRoutes {
    static void register(SchoolServer s) {
        s.route("GET", "AppSettings/GetAppSettings", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.currentUser();
                Store.Tenant t = r.store.tenant(u != null ? u.tenantId : r.tenantId());
                if (t == null) {
                    throw new ApiException("未指定学校");
                }
                return Req.obj("aboutUsContent", t.aboutUsContent, "faq", t.faq);
            }
        });
        s.route("POST", "Feedback/Add", new Route() {
            public Object handle(Req r) throws ApiException {
                Store.User u = r.user();
                Store.Feedback f = new Store.Feedback();
                f.type = r.needNum("FeedbackType");
                if (f.type < 0 || f.type > 3) {
                    throw new ApiException("问题类型不正确");
                }
                f.text = r.need("FeedbackContent", "问题描述不能为空");
                if (f.text.length() < 5) {
                    throw new ApiException("问题描述不正确");
                }
                f.fileId = r.optionalFile("Content");
                f.userId = u.id;
                f.id = r.store.feedbacks.size() + 1;
                r.store.feedbacks.add(f);
                return null;
            }
        });
    }
}
